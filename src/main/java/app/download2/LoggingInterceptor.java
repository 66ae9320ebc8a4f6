package app.download2;

import android.util.Log;

import java.io.IOException;

import k.a0;
import k.g0;
import k.l0;

public class LoggingInterceptor implements a0 {
    @Override
    public l0 a(a0.a_2 chain) throws IOException {
        g0 request = chain.g();

        final int chunkSize = 1000;
        Log.e("Sending request", "" + request.b + chain.a() + request.d);

        l0 response = chain.e(request);

        // Logcat truncates long entries, so the text is logged in 1000-char pieces. For example,
        // 2500 chars gives pieces ending at 1000, 2000 and 2500. When the length is an exact
        // multiple, the last piece is empty.
        String toLog = response.r.Z();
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
