/*
 * Checks what a tap in the status grids opens and how the video player moves through its list,
 * under Robolectric. A tapped image opens the pager on the same list the grid shows, with row 0 as
 * an empty ad entry. A tapped video opens the player with its path and grid position. The player's
 * next and previous buttons and a finished clip step through the list and stop at its ends. The
 * WhatsApp, Business and GB screens each get checked that the ad row at 0 ignores taps, both
 * normally and in selection mode.
 */
package statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vellarex.statusdownloader.Activity.BusinessActivity;
import com.vellarex.statusdownloader.Activity.GBActivity;
import com.vellarex.statusdownloader.Activity.ImageViewActivity;
import com.vellarex.statusdownloader.Activity.VideoPlayerActivity;
import com.vellarex.statusdownloader.Activity.WhatsappActivity;
import com.vellarex.statusdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import status.media.MultiSelectActions;

/** A tap on a status opens the image pager at it or plays the video. */
@RunWith(RobolectricTestRunner.class)
public class StatusViewerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screen.reset();
    }

    @Test
    public void tapOpensTheImagePagerAtThatImageAndPlaysAVideo() throws Exception {
        File dir = Screen.statuses("WhatsApp");
        // The third argument orders the grid: the asserted list puts newer, with 2, ahead of
        // older, with 1.
        File older = Screen.put(dir, "older.jpg", 1), newer = Screen.put(dir, "newer.jpg", 2);
        File clip = Screen.put(dir, "clip.mp4", 3);
        WhatsappActivity activity = Screen.start(WhatsappActivity.class, new Intent(app, WhatsappActivity.class));

        // Row 0 is the ad, row 1 is newer and row 2 is older, so this taps older.jpg.
        Screen.tap((RecyclerView) activity.findViewById(R.id.recyclerView_image), 2);
        Intent image = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(Arrays.asList("", newer.getPath(), older.getPath()), image.getStringArrayListExtra("pathoffiles"));
        ImageViewActivity viewer = Screen.start(ImageViewActivity.class, image);
        // The pager opens on item 2, the same index the grid row had, and its currentPath is the
        // tapped file.
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertEquals(older.getPath(), viewer.currentPath);

        activity.tabLayout.getTabAt(1).select();
        // Idling lets the video tab build its grid before it is tapped.
        Screen.idle();
        // With the ad at row 0, the single clip sits at row 1, which the player also receives as
        // "position".
        Screen.tap((RecyclerView) activity.findViewById(R.id.recyclerView_video), 1);
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(clip.getPath(), video.getStringExtra("path"));
        assertEquals(1, video.getIntExtra("position", -1));
    }

    @Test
    public void playerStepsThroughTheListAndAdvancesWhenAClipEnds() throws Exception {
        File dir = Screen.statuses("WhatsApp");
        // a.mp4 gets the larger third argument, so it plays first and b.mp4 second.
        String first = Screen.put(dir, "a.mp4", 2).getPath(), second = Screen.put(dir, "b.mp4", 1).getPath();
        Intent intent = new Intent(app, VideoPlayerActivity.class)
                .putStringArrayListExtra("pathoffiles", new ArrayList<>(Arrays.asList("", first, second)))
                .putExtra("path", first).putExtra("position", 1).putExtra("activityType", 0);
        VideoPlayerActivity player = Screen.start(VideoPlayerActivity.class, intent);
        VideoView video = player.videoView;
        assertEquals(first, shadowOf(video).getVideoURIString());
        // on a device VideoView.openVideo hands itself to the controller; Robolectric's VideoView opens nothing
        player.mediaController.setMediaPlayer(video);

        Resources system = Resources.getSystem();
        // The controller's buttons carry the framework ids "next" and "prev", so they are found
        // through the system resources.
        player.mediaController.findViewById(system.getIdentifier("next", "id", "android")).performClick();
        // Next moves position from 1 to 2 and loads the second clip.
        assertEquals(second, player.currentPath);
        assertEquals(second, shadowOf(video).getVideoURIString());
        // next at the end of the list stays on the last clip
        player.mediaController.findViewById(system.getIdentifier("next", "id", "android")).performClick();
        // The list holds three entries, so 2 is the last index and next leaves it there.
        assertEquals(2, player.position);
        // Prev moves from 2 back to 1 and reloads the first clip.
        player.mediaController.findViewById(system.getIdentifier("prev", "id", "android")).performClick();
        assertEquals(first, shadowOf(video).getVideoURIString());

        // Ending the first clip advances to the second, the same as next.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(second, player.currentPath);
        assertEquals(second, shadowOf(video).getVideoURIString());
        // Ending the last clip leaves position at 2.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(2, player.position);
    }

    /** Row 0 is an ad row: a tap on it opens nothing, and in selection mode selects nothing. */
    private void tapOnTheAdRowDoesNothing(Activity screen, TabLayout tabs, int tab, int grid, File only) {
        // Selecting the tab and idling makes sure the grid exists before it is looked up.
        tabs.getTabAt(tab).select();
        Screen.idle();
        RecyclerView list = screen.findViewById(grid);
        // Clearing the recorded starts means the null check below sees only what the tap on row 0
        // started.
        shadowOf(app).clearNextStartedActivities();
        Screen.tap(list, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A long press on row 1 starts selection mode with that row's file selected.
        Screen.longPress(list, 1);
        Screen.tap(list, 0);
        // The tap on row 0 must leave the selection holding just the one file picked by the long
        // press.
        assertEquals(Arrays.asList(only.getPath()), MultiSelectActions.selectedPaths);
        // Ends selection mode so the next call starts outside it.
        MultiSelectActions.actionMode.finish();
        Screen.idle();
    }

    @Test
    public void aTapOnAnAdRowOpensNothingAndSelectsNothing() throws Exception {
        // Each folder gets one image and one video, so every grid shows the ad row followed by
        // exactly one status.
        for (String folder : Arrays.asList("WhatsApp", "WhatsApp Business", "GBWhatsApp")) {
            Screen.put(Screen.statuses(folder), "a.jpg", 1);
            Screen.put(Screen.statuses(folder), "a.mp4", 1);
        }
        WhatsappActivity whatsapp = Screen.start(WhatsappActivity.class, new Intent(app, WhatsappActivity.class));
        tapOnTheAdRowDoesNothing(whatsapp, whatsapp.tabLayout, 0, R.id.recyclerView_image, new File(Screen.statuses("WhatsApp"), "a.jpg"));
        tapOnTheAdRowDoesNothing(whatsapp, whatsapp.tabLayout, 1, R.id.recyclerView_video, new File(Screen.statuses("WhatsApp"), "a.mp4"));
        BusinessActivity business = Screen.start(BusinessActivity.class, new Intent(app, BusinessActivity.class));
        tapOnTheAdRowDoesNothing(business, business.tabLayout, 0, R.id.recyclerView_image, new File(Screen.statuses("WhatsApp Business"), "a.jpg"));
        tapOnTheAdRowDoesNothing(business, business.tabLayout, 1, R.id.recyclerView_video, new File(Screen.statuses("WhatsApp Business"), "a.mp4"));
        GBActivity gb = Screen.start(GBActivity.class, new Intent(app, GBActivity.class));
        tapOnTheAdRowDoesNothing(gb, gb.tabLayout, 0, R.id.recyclerView_image, new File(Screen.statuses("GBWhatsApp"), "a.jpg"));
        tapOnTheAdRowDoesNothing(gb, gb.tabLayout, 1, R.id.recyclerView_video, new File(Screen.statuses("GBWhatsApp"), "a.mp4"));
    }
}
