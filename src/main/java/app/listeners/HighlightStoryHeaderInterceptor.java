/*
 * Adds a fixed set of headers to every outgoing request, then passes the rebuilt request down the
 * chain. The shower passed to the constructor is not stored.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HighlightStoryHeaderInterceptor implements Interceptor {
    public HighlightStoryHeaderInterceptor(HeighLightStory_shower storyShower) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        // header replaces any existing value with the same name instead of adding a second one, so
        // these values always win.
        newBuilder.header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        // Connection: close asks the server not to keep the socket open after this response.
        newBuilder.header("Connection", "close");
        newBuilder.header("language", "en");
        newBuilder.header("Accept", "*/*");
        newBuilder.header("X-IG-Capabilities", "3QI=");
        newBuilder.header("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        return chain.proceed(newBuilder.build());
    }
}
