package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.io.IOException;

// Adds Instagram app headers to every outgoing request.
public class InstagramHeaderInterceptor implements k.a0 {
    /**
     * Adds Instagram app headers to every outgoing request.
     */
    public InstagramHeaderInterceptor(SavedFeed feed) {
    }

    @Override
    public k.l0 a(k.a0.a_2 chain) throws IOException {
        // The request is rebuilt with these fixed values and then continues down the chain.
        // "Connection: close" asks for no connection reuse between calls.
        k.g0.a_2 request = new k.g0.a_2(chain.g());
        request.d("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        request.d("Connection", "close");
        request.d("language", "en");
        request.d("Accept", "*/*");
        request.d("X-IG-Capabilities", "3QI=");
        request.d("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        return chain.e(request.b());
    }
}
