package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.io.IOException;

public class HeaderInterceptor implements k.a0 {

    public HeaderInterceptor(SavedFeed savedFeed) {
    }

    /**
     * Every request through this interceptor gets the same fixed header set before it goes on down
     * the chain.
     */
    @Override
    public k.l0 a(k.a0.a_2 chain) throws IOException {

        k.g0 originalRequest = chain.g();

        k.g0.a_2 builder = new k.g0.a_2(originalRequest);
        builder.a("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        // Connection: close asks the server to drop the connection after each response.
        builder.a("Connection", "close");
        builder.a("language", "en");
        builder.a("Accept", "*/*");
        builder.a("X-IG-Capabilities", "3QI=");
        builder.a("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");

        k.g0 newRequest = builder.b();
        return chain.e(newRequest);
    }
}
