package app.listeners;

import java.io.IOException;

public final class InstagramHeaderInterceptor2 implements k.a0 {

    /**
     * Holds no state, so one shared instance serves every chain.
     */
    public static final InstagramHeaderInterceptor2 INSTANCE = new InstagramHeaderInterceptor2();

    @Override
    public final k.l0 a(k.a0.a_2 chain) {
        k.l0 response;
        try {
            k.g0 request = chain.g();
            k.g0.a_2 builder = new k.g0.a_2(request);
            builder.d("User-Agent",
                    "Instagram 10.3.2 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US");
            builder.d("Connection", "close");
            builder.d("language", "en");
            builder.d("Accept", "*/*");
            builder.d("X-IG-Capabilities", "3QI=");
            builder.d("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
            response = chain.e(builder.b());
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
