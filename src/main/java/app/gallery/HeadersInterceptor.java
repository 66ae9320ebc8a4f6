package app.gallery;

import java.io.IOException;

public final class HeadersInterceptor implements k.a0 {
    public static final HeadersInterceptor INSTANCE = new HeadersInterceptor();

    /**
     * Sets six fixed headers on each outgoing request and passes the rebuilt request down the
     * chain. The header values match LegacyHeadersInterceptor.
     */
    @Override
    public final k.l0 a(k.a0.a_2 chain) throws IOException {
        boolean send = DownloadFragment.verbose;
        k.g0 request = chain.g();
        k.g0.a_2 b = new k.g0.a_2(request);
        b.d("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        b.d("Connection", "close");
        b.d("language", "en");
        b.d("Accept", "*/*");
        b.d("X-IG-Capabilities", "3QI=");
        b.d("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        return chain.e(b.b());
    }
}
