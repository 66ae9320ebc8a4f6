/*
 * Checks that a download whose server stops partway leaves no output file and offers nothing for
 * sharing. A one-request loopback server announces a 1024-byte chunk but sends only 512 bytes and
 * then closes. The task's background and post-execute steps are called directly on the test
 * thread, so no executor or looper timing is involved.
 */
package status.media;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StatusDownloadTaskTest {
    /** A plain HTTP server for one request: it sends half of a 1024-byte chunk, then closes. */
    private static int serverThatBreaksOff() throws IOException {
        // Port 0 picks any free port. A backlog of 1 and the loopback address limit the server to
        // the single local client.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket s = server; Socket c = s.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.US_ASCII));
                String line;
                // Request lines are read and dropped up to the blank line that ends the headers.
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                }
                OutputStream out = c.getOutputStream();
                // 400 is hex for the 1024-byte chunk size. Only 512 bytes follow, and closing the
                // socket ends the body without the final zero-length chunk.
                out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n".getBytes(StandardCharsets.US_ASCII));
                out.write(new byte[512]);
                out.flush();
            } catch (IOException ignored) {
            }
        }).start();
        return server.getLocalPort();
    }

    @Test
    public void aDownloadCutOffPartwayIsNotOfferedForSharing() throws Exception {
        int port = serverThatBreaksOff();
        // Gives the pictures directory 1000 total, free and available blocks, so space queries on
        // it return non-zero counts.
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 1000, 1000, 1000);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatusDownloadTask task = new StatusDownloadTask(activity);
        // The dialog is set by hand because the task's steps are called directly rather than
        // through execute.
        task.progressDialog = new ProgressDialog(activity);
        task.doInBackground(new String[] {"http://127.0.0.1:" + port + "/status.mp4", "status.mp4"});
        assertNull(task.outputFile);
        task.onPostExecute(null);
        // No started activity means no share screen was opened for the broken file.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
