/*
 * OkHttp interceptor that copies each outgoing request, sets a fixed group of headers on the copy,
 * including a fixed User-Agent, and passes it on down the chain. Request.Builder.header replaces
 * any value already set under the same name, so these values override the caller's. The SavedFeed
 * given to the constructor is not kept.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InstagramHeaderInterceptor implements Interceptor {
    public InstagramHeaderInterceptor(SavedFeed feed) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        request.header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        request.header("Connection", "close");
        request.header("language", "en");
        request.header("Accept", "*/*");
        request.header("X-IG-Capabilities", "3QI=");
        request.header("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        return chain.proceed(request.build());
    }
}
