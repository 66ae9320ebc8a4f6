/*
 * Tests the highlight screens: the grid of one highlight's stories, the story player reached from
 * its cover, the full-screen slides reached from a cell, and the download callback that saves one
 * story and goes on to the next. open() signs in, sends the extras a tapped highlight carries,
 * builds the activity and settles for a second so the items load. Touches go through the Screens
 * helpers. Started activities are taken from Robolectric's record and built by hand. Downloads are
 * read back in order from the DownloadManager queue.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.StoryDownloadCallback;
import app.model.ParcelableStatus;

import cn.jzvd.JZVideoPlayerManager;

import com.vellarex.statusdownloader.Activity.ActivityFullscreenSlideView;
import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;
import com.vellarex.statusdownloader.Activity.InstaHighlightActivity;
import com.vellarex.statusdownloader.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class HighlightTest {
    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /** With the extras HorizontalListView sends for a tapped highlight. */
    private static HeighLightStory_shower open() {
        Host.installProviders();
        Screens.signIn();
        Intent intent = new Intent(Screens.app(), HeighLightStory_shower.class).putExtra("highlight_Id", "highlight:1771")
                .putExtra("hilight_profilecover", "https://media.example/img/instagram.png").putExtra("hilight_title", "Trips")
                .putExtra("USER_ID", "3003").putExtra("user_FULLNAME", "Test Visitor").putExtra("position", 0)
                .putExtra("USER_NAME", "visitor");
        HeighLightStory_shower activity = Robolectric.buildActivity(HeighLightStory_shower.class, intent).setup().get();
        // Settling lets the highlight request answer and the grid bind its three items before the
        // tests read it.
        Host.settle(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void highlightGridSelectsAndDownloadsOneAfterAnother() {
        HeighLightStory_shower activity = open();
        RecyclerView grid = activity.recyclerView;
        assertEquals(3, grid.getAdapter().getItemCount());
        // The grid shows the items last first: cell 2 is h1 (an image), cell 0 is h3 (a video).
        ImageView play = Screens.cell(grid, 0).findViewById(R.id.iv_grid_play);
        // A video cell shows its play icon with a drawable set; the image cell at position 2 hides
        // it.
        assertTrue(Screens.shown(play) && play.getDrawable() != null);
        assertFalse(Screens.shown(Screens.cell(grid, 2).findViewById(R.id.iv_grid_play)));
        // Here the long press selects h1 in cell 2, and the tap adds h3 in cell 0; h2 in cell 1
        // stays unchecked.
        Screens.longPress(grid, 2);
        Screens.tap(grid, 0);
        Screens.idle();
        assertTrue(Screens.shown(Screens.cell(grid, 2).findViewById(R.id.iv_grid_check)));
        assertFalse(Screens.shown(Screens.cell(grid, 1).findViewById(R.id.iv_grid_check)));

        // The selection downloads in turn, h1 as an image and then h3 as a video, each named as
        // user name, underscore and item id.
        activity.downloadBar.performClick();
        Host.settle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("https://media.example/media/sample.jpg -> visitor_h1.jpg",
                "https://media.example/media/sample.mp4 -> visitor_h3.mp4"), Screens.downloads());
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        // The bar hides once the downloads are queued.
        assertFalse(Screens.shown(activity.downloadBar));
    }

    @Test
    public void storyPlayerSkipsReversesPausesAndClosesAtTheEnd() throws Exception {
        // Robolectric only records the started Intent, so the player is built from it by hand,
        // with create, start and resume.
        open().findViewById(R.id.highlight_cover).performClick();
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(InstaHighlightActivity.class.getName(), next.getComponent().getClassName());
        InstaHighlightActivity player = Robolectric.buildActivity(InstaHighlightActivity.class, next).create().start().resume().get();
        View left = player.findViewById(R.id.insta_story_reverse), right = player.findViewById(R.id.insta_story_skip);
        // counter is the index of the story on show: skip raises it, reverse lowers it, and it
        // starts at 0.
        assertEquals(0, player.counter);
        right.performClick();
        assertEquals(1, player.counter);
        left.performClick();
        assertEquals(0, player.counter);

        // A hold pauses the story and, once let go, is not taken for a tap.
        long down = SystemClock.uptimeMillis();
        // A down on the skip side held for 600 ms, then an up 600 ms later; counter stays 0, so
        // the hold did not count as a skip.
        right.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(600);
        // (The looper is not run here: under Robolectric the segment's animator takes its first frame as its end.)
        right.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis() + 600, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(0, player.counter);

        // Two skips reach index 2 and leave the player open; one skip more, past the last story,
        // finishes it.
        right.performClick();
        right.performClick();
        assertEquals(2, player.counter);
        assertFalse(player.isFinishing());
        right.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void fullscreenSlidesShowTheTappedStoryAndCloseReleasesThePlayer() {
        RecyclerView grid = open().recyclerView;
        // Tapping cell 0 (h3) starts the slides screen, which is then built from the recorded
        // Intent.
        Screens.cell(grid, 0).performClick();
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(ActivityFullscreenSlideView.class.getName(), next.getComponent().getClassName());
        ActivityFullscreenSlideView slides = Robolectric.buildActivity(ActivityFullscreenSlideView.class, next).setup().get();
        Screens.idle();
        // All three stories are paged, and the pager starts at 0, the tapped one.
        assertEquals(3, slides.adapter.getCount());
        assertEquals(0, slides.viewPager.getCurrentItem());
        // Page 0 is the tapped cell, h3, a video: the player plays its URL.
        assertEquals("https://media.example/media/sample.mp4", slides.adapter.videoPlayer.getCurrentUrl());
        assertTrue(slides.adapter.bigImage != null);

        // Closing finishes the screen and leaves no current video player in JZVideoPlayerManager.
        slides.findViewById(R.id.slide_close).performClick();
        assertTrue(slides.isFinishing());
        assertNull(JZVideoPlayerManager.getCurrentJzvd());
    }

    @Test
    public void storyDownloadFallsBackToTheDisplayUrlAndGoesOn() throws Exception {
        HeighLightStory_shower activity = open();
        String jpg = "https://media.example/media/sample.jpg", mp4 = "https://media.example/media/sample.mp4";
        // A videoUrl of a single space marks an image story, as parseStory produces; the clip
        // carries its own URL and name.
        ParcelableStatus image = new ParcelableStatus(), clip = new ParcelableStatus();
        image.videoUrl = " ";
        clip.videoUrl = mp4;
        clip.fileName = "c2";
        // A refused request, an answer without display_resources, and one that is not JSON (the next story follows).
        new StoryDownloadCallback(activity, jpg, "n1", new ArrayList<>(Arrays.asList(image)), 0).onResponse(null, Screens.answer(404, ""));
        // Each callback gets the display URL jpg and a name; whether the answer is 404, lacks
        // display_resources or is not JSON, the image is saved from jpg as name plus ".jpg".
        new StoryDownloadCallback(activity, jpg, "n2", new ArrayList<>(Arrays.asList(image)), 0).onResponse(null, Screens.answer(200, "{}"));
        // With index 0 in a two-item list, the callback goes on to the clip at index 1, saving it
        // from its own URL as c2.mp4.
        new StoryDownloadCallback(activity, jpg, "n3", new ArrayList<>(Arrays.asList(image, clip)), 0)
                .onResponse(null, Screens.answer(200, "<html></html>"));
        Screens.idle();
        // Four requests in the order the callbacks ran, the clip right after n3.
        assertEquals(Arrays.asList(jpg + " -> n1.jpg", jpg + " -> n2.jpg", jpg + " -> n3.jpg", mp4 + " -> c2.mp4"), Screens.downloads());
    }
}
