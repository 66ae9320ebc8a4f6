/*
 * Tests the profile screen and its three tabs: stories with highlights, posts and IGTV. open()
 * signs in, sends the profile extras and settles for a second. Each tab's fragment is reached
 * through the activity's fields. The tests select cells, press the tab's selection bar and read
 * the DownloadManager queue in order. Other tests call the fragments' JSON parsers and three
 * download callbacks directly with built answers.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.DownloadCallback;
import app.gallery.DownloadFragment;
import app.gallery.IgtvFragment;
import app.gallery.MediaCallback;
import app.gallery.StoryFragment;
import app.model.ParcelableStatus;
import app.model.StatusInfo;

import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;
import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class ShowAllDataTest {
    private static final String SAMPLE_JPG = "https://media.example/media/sample.jpg";

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /** As ActivitywithDrawer.onMediaClick opens a user's profile. */
    private static ShowAllData open() {
        Host.installProviders();
        Screens.signIn();
        Intent intent = new Intent(Screens.app(), ShowAllData.class).putExtra("position", 0).putExtra("USER_ID", "3003")
                .putExtra("USER_NAME", "visitor").putExtra("USER_FULLNAME", "Test Visitor").putExtra("PROFILE_PIC", "");
        ShowAllData activity = Robolectric.buildActivity(ShowAllData.class, intent).setup().get();
        Host.settle(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void storyTabShowsStoriesAndOpensAHighlight() {
        ShowAllData activity = open();
        StoryFragment story = (StoryFragment) activity.storyFragment;
        // The story tab lists two stories and one highlight.
        assertEquals(2, story.recyclerView.getAdapter().getItemCount());
        assertEquals(1, story.highlightRecycler.itemContainer.getChildCount());

        // Clicking the highlight starts HeighLightStory_shower with its id, title and cover and
        // the user's id and name, the extras HighlightTest.open also sends.
        story.highlightRecycler.itemContainer.getChildAt(0).performClick();
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(HeighLightStory_shower.class.getName(), next.getComponent().getClassName());
        assertEquals("highlight:1771", next.getStringExtra("highlight_Id"));
        assertEquals("Trips", next.getStringExtra("hilight_title"));
        assertEquals("https://media.example/img/instagram.png", next.getStringExtra("hilight_profilecover"));
        assertEquals("3003", next.getStringExtra("USER_ID"));
        assertEquals("visitor", next.getStringExtra("USER_NAME"));
    }

    @Test
    public void storyTabDownloadsTheSelectedStoriesOneAfterAnother() {
        StoryFragment story = (StoryFragment) open().storyFragment;
        RecyclerView grid = story.recyclerView;
        // The long press only opens selection mode; tap 1 and then tap 0 select s2 and then s1,
        // and the downloads follow that order.
        Screens.longPress(grid, 0);
        assertTrue(Screens.shown(story.selectionBar));
        Screens.tap(grid, 1);
        Screens.tap(grid, 0);
        Screens.idle();
        assertTrue(Screens.shown(Screens.cell(grid, 0).findViewById(R.id.iv_grid_check)));

        story.selectionBar.performClick();
        Host.settle(Duration.ofSeconds(1));
        // The video is saved from its own URL; the image asks its post for the largest display resource.
        assertEquals(Arrays.asList("https://media.example/media/sample.mp4 -> visitor_s2.mp4", SAMPLE_JPG + " -> visitor_s1.jpg"),
                Screens.downloads());
        assertFalse(Screens.shown(story.selectionBar));
    }

    @Test
    public void postsTabPagesAsItScrollsAndDownloadsTheSelection() {
        ShowAllData activity = open();
        // Tab 1 holds the posts; its fragment loads after the click, hence the settle.
        activity.tabLayout.getTabAt(1).view.performClick();
        Host.settle(Duration.ofMillis(500));
        DownloadFragment posts = (DownloadFragment) activity.downloadFragment;
        RecyclerView grid = posts.recyclerView;
        // Three columns, and two posts from the first page.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Flinging to the end makes the fragment load a further page, bringing the count to three.
        grid.fling(0, 8000);
        Host.settle(Duration.ofSeconds(1));
        assertEquals(3, grid.getAdapter().getItemCount());

        Screens.longPress(grid, 0);
        // After the long press, taps on cells 0 and 1 select p1 and p2, which download in that
        // order.
        Screens.tap(grid, 0);
        Screens.tap(grid, 1);
        Screens.idle();
        assertTrue(Screens.shown(Screens.cell(grid, 1).findViewById(R.id.iv_grid_check)));
        posts.selectionBar.performClick();
        Host.settle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(SAMPLE_JPG + " -> visitor_p1.jpg", SAMPLE_JPG + " -> visitor_p2.jpg"), Screens.downloads());
    }

    @Test
    public void igtvTabDownloadsTheSelectionThroughTheDownloadManager() {
        ShowAllData activity = open();
        // In the IGTV tab, the toolbar's download action, not a long press, turns on selection
        // mode and shows the bar.
        activity.tabLayout.getTabAt(2).view.performClick();
        Host.settle(Duration.ofMillis(500));
        IgtvFragment igtv = (IgtvFragment) activity.igtvFragment;
        assertEquals(2, igtv.recyclerView.getAdapter().getItemCount());
        Toolbar toolbar = activity.findViewById(R.id.show_all_toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_downloadt, 0));
        assertTrue(Screens.shown(igtv.selectionBar));
        Screens.idle();

        // In selection mode, a plain click on the item view selects it.
        igtv.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.idle();
        View check = Screens.cell(igtv.recyclerView, 1).findViewById(R.id.iv_grid_check);
        assertTrue(Screens.shown(check));
        igtv.selectionBar.performClick();
        // IGTV items are queued without a post request, from their own URL, query included, named
        // "v2.mp4".
        assertEquals(Collections.singletonList("https://media.example/media/sample.mp4?v=2 -> v2.mp4"), Screens.downloads());
    }

    @Test
    public void feedItemsAreReadByTheirMediaType() throws Exception {
        // The static user name must be set first; the parsers build titles and file names from it,
        // as "visitor_9" shows.
        ShowAllData.userName = "visitor";
        String image = "\"image_versions2\":{\"candidates\":[{\"url\":\"https://x/i.jpg\"}]}";
        String video = "\"video_versions\":[{\"url\":\"https://x/v.mp4\"}]";
        // media_type 8 reads as an album: video because its carousel item has video_versions, url
        // from that video, path from code, title from user name plus id.
        StatusInfo album = new DownloadFragment().parsePost(new JSONObject("{\"id\":\"9\",\"code\":\"C\",\"media_type\":8,"
                + "\"carousel_media\":[{" + image + "," + video + "}]}"));
        assertEquals("album", album.type);
        assertTrue(album.video);
        assertEquals("https://x/v.mp4", album.url);
        assertEquals("C", album.path);
        assertEquals("visitor_9", album.title);

        // A story of type 2 without video_versions is an image story: no video URL, no play icon.
        StoryFragment fragment = new StoryFragment();
        // A type 2 story without video_versions gets a single space as both videoUrl and size.
        ParcelableStatus story = fragment.parseStory(new JSONObject("{\"id\":\"5\",\"media_type\":2," + image + "}"));
        assertEquals(" ", story.videoUrl);
        assertEquals(" ", story.size);
        ParcelableStatus clip = fragment.parseStory(new JSONObject("{\"id\":\"6\",\"media_type\":2," + image + "," + video + "}"));
        assertEquals("https://x/v.mp4", clip.videoUrl);
        // The full-screen slides play a story's video from size.
        assertEquals("https://x/v.mp4", clip.size);
        // The story's file name is user name, underscore, id.
        assertEquals("visitor_6", clip.fileName);
    }

    @Test
    public void unreadablePostAnswersSaveTheItemsOwnUrlAndTheQueueGoesOn() throws Exception {
        ShowAllData activity = open();
        String mp4 = "https://media.example/media/sample.mp4";
        ParcelableStatus image = new ParcelableStatus(), clip = new ParcelableStatus();
        image.videoUrl = " ";
        clip.videoUrl = mp4;
        clip.fileName = "s2";
        StoryFragment story = (StoryFragment) activity.storyFragment;
        // In a story tab that is in an activity, an HTML answer saves the display URL as s1.jpg,
        // and the clip at index 1 follows from its own URL.
        new DownloadCallback(story, SAMPLE_JPG, "s1", new ArrayList<>(Arrays.asList(image, clip)), 0)
                .onResponse(null, Screens.answer(200, "<html></html>"));
        // An answer that reaches a story tab no longer in an activity is dropped.
        new DownloadCallback(new StoryFragment(), SAMPLE_JPG, "s3", new ArrayList<>(Arrays.asList(image)), 0)
                .onResponse(null, Screens.answer(200, "{}"));

        StatusInfo post = new StatusInfo("P1"), video = new StatusInfo("P2");
        video.video = true;
        video.url = mp4;
        video.title = "p2";
        DownloadFragment posts = (DownloadFragment) activity.downloadFragment;
        // Post downloads fall back the same way: p1 is saved from the display URL, and the video
        // post follows from its own URL.
        new MediaCallback(posts, SAMPLE_JPG, "p1", new ArrayList<>(Arrays.asList(post, video)), 0)
                .onResponse(null, Screens.answer(200, "<html></html>"));
        // The last display resource has no src.
        new MediaCallback(posts, SAMPLE_JPG, "p3", new ArrayList<>(Arrays.asList(post)), 0)
                .onResponse(null, Screens.answer(200, "{\"graphql\":{\"shortcode_media\":{\"display_resources\":[{}]}}}"));
        Screens.idle();
        // Five requests in all; s3 is absent because its fragment was never in an activity.
        assertEquals(Arrays.asList(SAMPLE_JPG + " -> s1.jpg", mp4 + " -> s2.mp4", SAMPLE_JPG + " -> p1.jpg", mp4 + " -> p2.mp4",
                SAMPLE_JPG + " -> p3.jpg"), Screens.downloads());
    }
}
