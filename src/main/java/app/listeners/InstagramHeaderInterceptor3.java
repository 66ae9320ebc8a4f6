package app.listeners;

import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;

import java.io.IOException;

/**
 * The constructor argument is unused.
 */
public class InstagramHeaderInterceptor3 implements k.a0 {
    public InstagramHeaderInterceptor3(HeighLightStory_shower story_shower) {
    }

    @Override
    public k.l0 a(k.a0.a_2 chain) throws IOException {
        // Every request is copied with the same fixed name and value pairs below and passed on,
        // whatever its URL.
        k.g0 request = chain.g();
        k.g0.a_2 newBuilder = new k.g0.a_2(request);
        newBuilder.d("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        newBuilder.d("Connection", "close");
        newBuilder.d("language", "en");
        newBuilder.d("Accept", "*/*");
        newBuilder.d("X-IG-Capabilities", "3QI=");
        newBuilder.d("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        return chain.e(newBuilder.b());
    }
}
