/*
 * Tests the saved-posts screen. open(true) signs in and open(false) does not; then the activity is
 * built with the owner's extras and settled for a second. Touch selection, the selected-download
 * button, the no-user state and a FeedDownloadCallback given a direct answer are all checked
 * against the DownloadManager queue in order.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FeedDownloadCallback;
import app.model.FeedItem;

import com.vellarex.statusdownloader.Activity.SavedFeed;
import com.vellarex.statusdownloader.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class SavedFeedTest {
    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /** With the extras UserFeedOpenListener sends. */
    static SavedFeed open(boolean signedIn) {
        Host.installProviders();
        // Skipping signIn leaves the screen with no signed-in user, which the empty-feed test
        // needs.
        if (signedIn) {
            Screens.signIn();
        }
        Intent intent = new Intent(Screens.app(), SavedFeed.class).putExtra("USER_NAME", "owner12")
                .putExtra("Full_NAME", "Post Owner").putExtra("USER_ID", "77");
        SavedFeed feed = Robolectric.buildActivity(SavedFeed.class, intent).setup().get();
        Host.settle(Duration.ofSeconds(1));
        return feed;
    }

    @Test
    public void savedPostsAreSelectedAndDownloadedOneAfterAnother() {
        SavedFeed feed = open(true);
        RecyclerView grid = feed.recyclerView;
        assertEquals(3, grid.getAdapter().getItemCount());
        Screens.longPress(grid, 0);
        Screens.tap(grid, 1);
        Screens.idle();
        // Taps in selection mode select rather than open a post, so no activity was started.
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
        assertTrue(Screens.shown(feed.selectionBar));
        assertTrue(Screens.shown(Screens.cell(grid, 0).findViewById(R.id.iv_grid_check)));
        assertFalse(Screens.shown(Screens.cell(grid, 2).findViewById(R.id.iv_grid_check)));

        // The two selected posts download one after another, the image f1 first and then the video
        // f2.
        feed.findViewById(R.id.saved_download_selected).performClick();
        Host.settle(Duration.ofSeconds(1));
        // The image's largest display resource first, then the video from its own URL.
        assertEquals(Arrays.asList("https://media.example/media/sample.jpg -> f1.jpg", "https://media.example/media/sample.mp4 -> f2.mp4"),
                Screens.downloads());
        assertFalse(Screens.shown(feed.selectionBar));
    }

    @Test
    public void withoutASignedInUserTheFeedIsEmptyAndNothingIsAsked() {
        SavedFeed feed = open(false);
        // With no user, the screen makes no request: no response body, no adapter, only the empty
        // view.
        assertTrue(Screens.shown(feed.emptyView));
        assertNull(feed.responseBody);
        assertNull(feed.recyclerView.getAdapter());
        // The download button with nothing selected only shows the select_media toast.
        feed.findViewById(R.id.saved_download_selected).performClick();
        assertEquals(Screens.app().getString(R.string.select_media), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreadablePostAnswerSavesTheFeedImageAndTheNextItemFollows() throws Exception {
        SavedFeed feed = open(true);
        String jpg = "https://media.example/media/sample.jpg", mp4 = "https://media.example/media/sample.mp4";
        FeedItem image = new FeedItem(), video = new FeedItem();
        // A default FeedItem is an image; the video is marked by mimeType "video", with its URL in
        // position and its file name in description.
        video.mimeType = "video";
        video.position = mp4;
        video.description = "f2";
        // An HTML answer cannot be read as the post's JSON, so the feed URL jpg is saved as
        // f1.jpg; then the callback moves on to index 1 and saves the video from its own URL.
        new FeedDownloadCallback(feed, jpg, "f1", new ArrayList<>(Arrays.asList(image, video)), 0)
                .onResponse(null, Screens.answer(200, "<html></html>"));
        Screens.idle();
        assertEquals(Arrays.asList(jpg + " -> f1.jpg", mp4 + " -> f2.mp4"), Screens.downloads());
    }
}
