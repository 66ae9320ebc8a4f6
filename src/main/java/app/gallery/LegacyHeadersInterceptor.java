/*
 * OkHttp interceptor that applies the same fixed header set as HeadersInterceptor to each request
 * and sends the rebuilt request on.
 */
package app.gallery;

import java.io.IOException;

public class LegacyHeadersInterceptor implements okhttp3.Interceptor {

    /**
     * The fragment argument is neither stored nor used, so every instance behaves the same.
     */
    public LegacyHeadersInterceptor(StoryFragment fragment) {
    }

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        okhttp3.Request.Builder builder = request.newBuilder();
        builder.header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        builder.header("Connection", "close");
        builder.header("language", "en");
        builder.header("Accept", "*/*");
        builder.header("X-IG-Capabilities", "3QI=");
        builder.header("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        // build() makes a new Request; the original from chain.request() is left as it was.
        okhttp3.Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
