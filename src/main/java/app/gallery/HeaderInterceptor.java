/*
 * Rebuilds each request passing through an OkHttp client so it carries a fixed set of client
 * headers, then sends it on down the chain.
 */
package app.gallery;

import java.io.IOException;

// Adds fixed client headers to every outgoing request.
public class HeaderInterceptor implements okhttp3.Interceptor {
    /**
     * The fragment argument is not stored, so the interceptor keeps no state.
     */
    public HeaderInterceptor(DownloadFragment downloadFragment) {

    }

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        // header() replaces any existing value with the same name, so these fixed values override
        // ones the caller set.
        okhttp3.Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        requestBuilder.header("Connection", "close");
        requestBuilder.header("language", "en");
        requestBuilder.header("Accept", "*/*");
        requestBuilder.header("X-IG-Capabilities", "3QI=");
        requestBuilder.header("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        // The response comes back unchanged.
        return chain.proceed(requestBuilder.build()) ;
    }
}
