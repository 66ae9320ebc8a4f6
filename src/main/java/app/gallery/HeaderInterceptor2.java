package app.gallery;

import java.io.IOException;

/**
 * Every request passes through here and is rebuilt with the fixed headers below. The StoryFragment
 * argument is not stored.
 */
public class HeaderInterceptor2 implements okhttp3.Interceptor {

    public  HeaderInterceptor2(StoryFragment StoryFragment) {
    }

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Request httpRequest = chain.request();
        okhttp3.Request.Builder newBuilder = httpRequest.newBuilder();
        // A fixed mobile-app User-Agent string, sent unchanged on every request.
        newBuilder.header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        newBuilder.header("Connection", "close");
        newBuilder.header("language", "en");
        newBuilder.header("Accept", "*/*");
        newBuilder.header("X-IG-Capabilities", "3QI=");
        newBuilder.header("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        return chain.proceed(newBuilder.build());
    }
}
