/*
 * Robolectric tests for the screens that a saved post or a file opens. A click on a cell of the
 * saved-feed grid is followed to the intent it started, and that intent is checked for its target
 * class. The same intent then builds the target activity, so each screen is tested with the extras
 * the feed really passed. The showers are checked for their text, player URL and queued downloads,
 * and the image viewer for loading a file given by path.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.AlbumActivity;
import com.vellarex.statusdownloader.Activity.ImageShower;
import com.vellarex.statusdownloader.Activity.ImageViewer;
import com.vellarex.statusdownloader.Activity.VideoShower;
import com.vellarex.statusdownloader.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /**
     * Clicks the cell and takes the next activity the app started from Robolectric's record. It
     * asserts that this activity's class is expected, then returns the intent so the caller can
     * build that activity from it. A click that starts nothing fails here on the null intent.
     */
    private static Intent opened(RecyclerView grid, int position, Class<?> expected) {
        Screens.cell(grid, position).performClick();
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void savedPostsOpenInTheImageAndVideoShowersWhichDownloadThem() {
        // Rows 0, 1 and 2 of the saved feed open an image post, a video post and an album post, as
        // the expected classes below show.
        RecyclerView grid = SavedFeedTest.open(true).recyclerView;
        ImageShower image = Robolectric.buildActivity(ImageShower.class, opened(grid, 0, ImageShower.class)).setup().get();
        assertEquals("Post Owner", ((TextView) image.findViewById(R.id.shower_full_name)).getText().toString());
        assertEquals("hello", ((TextView) image.findViewById(R.id.shower_title)).getText().toString());
        image.findViewById(R.id.shower_download).performClick();
        // The click only shows a toast here; the request it queued is checked further down,
        // together with the video's.
        assertEquals(Screens.app().getString(R.string.download_started), ShadowToast.getTextOfLatestToast());

        VideoShower video = Robolectric.buildActivity(VideoShower.class, opened(grid, 1, VideoShower.class)).setup().get();
        assertEquals("https://media.example/media/sample.mp4", video.player.getCurrentUrl());
        video.findViewById(R.id.shower_download).performClick();
        // Downloads are listed in the order they were made, each URL mapped to a file name: the
        // image click gave f1.jpg and the video click gave f2.mp4.
        assertEquals(Arrays.asList("https://media.example/img/main.png -> f1.jpg", "https://media.example/media/sample.mp4 -> f2.mp4"),
                Screens.downloads());

        // The album screen receives the post's code under the extra code_HdUrl.
        assertEquals("SAVED3", opened(grid, 2, AlbumActivity.class).getStringExtra("code_HdUrl"));
    }

    @Test
    public void imageViewerShowsTheFileNamedByVideoPath() throws Exception {
        File png = tmp.newFile("saved.png");
        Files.copy(new File("stubs/web/content/media.example/img/main.png").toPath(), png.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(Screens.app(), ImageViewer.class).putExtra("videoPath", png.getPath());
        assertNotNull(Robolectric.buildActivity(ImageViewer.class, intent).setup().get().imageView.getDrawable());
    }
}
