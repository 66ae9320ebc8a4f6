/*
 * An OkHttp interceptor that copies each outgoing request, sets a fixed group of header values on
 * the copy, and sends it down the chain. It returns the response untouched, and on an I/O failure
 * it prints the stack trace and rethrows to the caller.
 */
package app.listeners;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LoginHeaderInterceptor implements Interceptor {

    /**
     * Holds no state, so one shared instance serves every chain.
     */
    public static final LoginHeaderInterceptor INSTANCE = new LoginHeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        try {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // Builder.header replaces any header of the same name already on the request, so these
            // fixed values override ones the caller set.
            builder.header("User-Agent",
                    "Instagram 10.3.2 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US");
            builder.header("Connection", "close");
            builder.header("language", "en");
            builder.header("Accept", "*/*");
            builder.header("X-IG-Capabilities", "3QI=");
            builder.header("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
            response = chain.proceed(builder.build());
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown: OkHttp rejects a null response from an interceptor.
            throw e;
        }
        return response;
    }
}
