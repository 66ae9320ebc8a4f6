/*
 * Adds a fixed set of client headers to every request sent through the OkHttp chain it is
 * installed on, then passes the rebuilt request on.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    public HeaderInterceptor(SavedFeed savedFeed) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();

        // newBuilder carries over the URL, method and body, so only the headers change.
        Request.Builder builder = originalRequest.newBuilder();
        // addHeader appends rather than replaces, so a header the request already carries ends up
        // sent twice.
        builder.addHeader("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        builder.addHeader("Connection", "close");
        builder.addHeader("language", "en");
        builder.addHeader("Accept", "*/*");
        builder.addHeader("X-IG-Capabilities", "3QI=");
        builder.addHeader("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
