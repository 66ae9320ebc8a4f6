package app.gallery;

import java.io.IOException;

/**
 * Every request passes through here and is rebuilt with the fixed headers below. The StoryFragment
 * argument is not stored.
 */
public class HeaderInterceptor2 implements k.a0 {

    public  HeaderInterceptor2(StoryFragment StoryFragment) {
    }

    @Override
    public k.l0 a(k.a0.a_2 chain) throws IOException {
        k.g0 httpRequest = chain.g();
        k.g0.a_2 newBuilder = new k.g0.a_2(httpRequest);
        // A fixed mobile-app User-Agent string, sent unchanged on every request.
        newBuilder.d("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        newBuilder.d("Connection", "close");
        newBuilder.d("language", "en");
        newBuilder.d("Accept", "*/*");
        newBuilder.d("X-IG-Capabilities", "3QI=");
        newBuilder.d("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        return chain.e(newBuilder.b());
    }
}
