package app.download2;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class LoggingInterceptorTest {
    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    @Test
    public void theLoggedAnswerIsStillThereToRead() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor()).build();
        String expected = new String(Files.readAllBytes(new File("src/test/resources/web/i.instagram.com/api/v1/feed/saved").toPath()), StandardCharsets.UTF_8);
        try (Response response = client.newCall(new Request.Builder().url("https://i.instagram.com/api/v1/feed/saved").build()).execute()) {
            assertEquals(expected, response.body().string());
        }
    }
}
