/*
 * Checks that LoggingInterceptor leaves the response body readable. A local JDK HTTP server
 * returns a fixed JSON body, an OkHttp client with the interceptor fetches it, and the caller must
 * still receive the whole body after the interceptor has run.
 */
package app.download2;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggingInterceptorTest {
    @Test
    public void theLoggedAnswerIsStillThereToRead() throws Exception {
        byte[] body = "{\"items\":[],\"more_available\":false}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor()).build();
            try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/feed/saved").build()).execute()) {
                assertEquals("{\"items\":[],\"more_available\":false}", response.body().string());
            }
        } finally {
            // Stopping the server in finally frees the port even when the assertion fails.
            server.stop(0);
        }
    }
}
