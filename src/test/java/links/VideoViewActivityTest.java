/*
 * Checks the video player screen through Robolectric's ShadowVideoView. The activity is opened
 * with a "URL" extra. The tests then call the listeners it registered on its VideoView directly,
 * in place of real prepare, completion and error events, and check the progress bar, the toast and
 * that the activity finishes.
 */
package links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.vellarex.statusdownloader.Activity.VideoViewActivity;
import com.vellarex.statusdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private VideoViewActivity open() {
        Host.installProviders();
        // The "URL" extra is the address the screen hands to its VideoView, as the
        // getVideoURIString check confirms.
        Intent intent = new Intent(app, VideoViewActivity.class).putExtra("URL", "https://media.example/media/sample.mp4");
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheGivenUrlWithProgressUntilPreparedAndClosesAtTheEnd() {
        VideoViewActivity a = open();
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.video_view));
        assertEquals("https://media.example/media/sample.mp4", video.getVideoURIString());
        // START shows the screen began playback right after setting the URI, before any prepare
        // event.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar).getVisibility());
        // The listeners are called with a null player; the prepare handler must hide the progress
        // bar.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.progressBar).getVisibility());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aVideoErrorIsToldAndClosesThePlayer() {
        VideoViewActivity a = open();
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.video_view));
        // With error codes 1 and 0, the handler must report the error as handled, show a toast and
        // finish the screen.
        assertTrue(video.getOnErrorListener().onError(null, 1, 0));
        assertEquals("Error in Video", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
