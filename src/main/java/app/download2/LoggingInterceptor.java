package app.download2;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        final int chunkSize = 1000;
        Log.e("Sending request", "" + request.url() + chain.connection() + request.headers());

        Response response = chain.proceed(request);

        // Logcat truncates long entries, so the text is logged in 1000-char pieces. For example,
        // 2500 chars gives pieces ending at 1000, 2000 and 2500. When the length is an exact
        // multiple, the last piece is empty.
        // A peeked copy is read, so the body is still there for the caller to read.
        String toLog = response.peekBody(Long.MAX_VALUE).string();
        int length = toLog.length();
        for (int i = 0; i <= (length / chunkSize); i++) {
            int start = (i * chunkSize);
            int end = (i + 1) * chunkSize;
            end = end > length ? length : end;

            Log.v("RESPONSE_SAVEDFEED", toLog.substring(start, end));
        }

        return response;
    }
}
