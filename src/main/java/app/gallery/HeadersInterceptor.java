/*
 * OkHttp interceptor that rewrites every outgoing request with a fixed set of headers before
 * passing it down the chain.
 */
package app.gallery;

import java.io.IOException;

public final class HeadersInterceptor implements okhttp3.Interceptor {
    /**
     * Holds no state, so this one shared instance can serve any client.
     */
    public static final HeadersInterceptor INSTANCE = new HeadersInterceptor();

    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        boolean send = DownloadFragment.verbose;
        okhttp3.Request request = chain.request();
        // header() replaces any value already set under the same name rather than adding a second
        // one.
        okhttp3.Request.Builder b = request.newBuilder();
        b.header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        b.header("Connection", "close");
        b.header("language", "en");
        b.header("Accept", "*/*");
        b.header("X-IG-Capabilities", "3QI=");
        b.header("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        return chain.proceed(b.build());
    }
}
