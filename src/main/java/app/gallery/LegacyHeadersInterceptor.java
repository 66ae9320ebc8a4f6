package app.gallery;

import java.io.IOException;

public class LegacyHeadersInterceptor implements k.a0 {

    /**
     * The argument is ignored. Requests get the same six headers as HeadersInterceptor sets.
     */
    public LegacyHeadersInterceptor(StoryFragment fragment) {
    }

    @Override
    public k.l0 a(k.a0.a_2 chain) throws IOException {
        k.g0 request = chain.g();
        k.g0.a_2 builder = new k.g0.a_2(request);
        builder.d("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        builder.d("Connection", "close");
        builder.d("language", "en");
        builder.d("Accept", "*/*");
        builder.d("X-IG-Capabilities", "3QI=");
        builder.d("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        k.g0 newRequest = builder.b();
        return chain.e(newRequest);
    }
}
