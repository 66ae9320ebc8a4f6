package app.gallery;

import java.io.IOException;

// Adds fixed client headers to every outgoing request.
public class HeaderInterceptor implements k.a0 {
    public HeaderInterceptor(DownloadFragment downloadFragment) {

    }

    @Override
    public k.l0 a(k.a0.a_2 chain) throws IOException {
        k.g0 request = chain.g();
        k.g0.a_2 requestBuilder = new k.g0.a_2(request);
        requestBuilder.d("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        // Connection: close asks the server to close the connection after each response instead of
        // keeping it open for reuse.
        requestBuilder.d("Connection", "close");
        requestBuilder.d("language", "en");
        requestBuilder.d("Accept", "*/*");
        requestBuilder.d("X-IG-Capabilities", "3QI=");
        // Declares request bodies as URL-encoded form data in UTF-8.
        requestBuilder.d("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        return chain.e(requestBuilder.b()) ;
    }
}
