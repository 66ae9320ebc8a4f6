/*
 * Tests the album screen opened for a saved-feed post. open() writes sign-in preferences and sends
 * the post's extras. It builds the activity and settles for a second so the album request can
 * answer. The tests select grid cells by simulated touch, trigger downloads and read back every
 * DownloadManager request as "url -> title", so each assertion checks both the order and the file
 * name of the downloads.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AlbumResponseCallback;

import com.vellarex.statusdownloader.Activity.AlbumActivity;
import com.vellarex.statusdownloader.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * One image and one video URL, the sources of the album's two items a1 and a2.
     */
    private static final String JPG = "https://media.example/media/sample.jpg", MP4 = "https://media.example/media/sample.mp4";

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /** With the extras MediaOpenListener sends for an album of the saved feed. */
    private static AlbumActivity open() {
        Host.installProviders();
        // signIn stores the current user, login flag and cookies in preferences and grants the
        // storage write permission.
        Screens.signIn();
        Intent intent = new Intent(Screens.app(), AlbumActivity.class).putExtra("code_HdUrl", "ALBUM").putExtra("full_name", "Post Owner")
                .putExtra("user_name", "owner12").putExtra("user_image_url", "https://media.example/img/instagram.png")
                .putExtra("media_Title", "hello").putExtra("taken_at", "1600000000");
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        // A second of settling lets the album answer arrive and the grid fill before the test
        // counts it.
        Host.settle(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void albumDownloadsTheLongPressSelectionOrEverything() {
        AlbumActivity activity = open();
        RecyclerView grid = activity.recyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());
        // The long press only opens selection mode: after a tap on cell 1, only cell 1 is checked
        // and only a2 is downloaded.
        Screens.longPress(grid, 0);
        assertTrue(Screens.shown(activity.selectionBar));
        Screens.tap(grid, 1);
        // idle runs the layout the selection change queues, so the check icons read below are
        // current.
        Screens.idle();
        assertTrue(Screens.shown(Screens.cell(grid, 1).findViewById(R.id.iv_grid_check)));
        assertFalse(Screens.shown(Screens.cell(grid, 0).findViewById(R.id.iv_grid_check)));
        activity.findViewById(R.id.album_download_selected).performClick();
        assertEquals(Arrays.asList(MP4 + " -> a2.mp4"), Screens.downloads());
        assertFalse(Screens.shown(activity.selectionBar));

        // The album download button opens a popup; menu item 1 downloads every item, a1.jpg and
        // then a2.mp4.
        activity.findViewById(R.id.album_download).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(1));
        // downloads() lists every request queued in this test, so the earlier selected a2 stays
        // first.
        assertEquals(Arrays.asList(MP4 + " -> a2.mp4", JPG + " -> a1.jpg", MP4 + " -> a2.mp4"), Screens.downloads());
    }

    @Test
    public void fileNamesPutTheUserNameWhereTheSettingSays() {
        // The name setting is written before open() so the activity reads it: value 1 puts the
        // user name before the item name ("owner12a1"), value 2 after it ("a1owner12").
        Screens.app().getSharedPreferences("DOWNLOAD_FILE_NAME_PREF", 0).edit().putInt("file_value", 1).commit();
        assertEquals("owner12a1", open().albumItems.get(0).fileName);
        Screens.app().getSharedPreferences("DOWNLOAD_FILE_NAME_PREF", 0).edit().putInt("file_value", 2).commit();
        AlbumActivity activity = open();
        assertEquals("a1owner12", activity.albumItems.get(0).fileName);
        assertEquals(JPG, activity.albumItems.get(0).imageUrl);
        assertEquals("https://media.example/img/slider_2.png", activity.albumItems.get(1).thumbnailUrl);
        assertEquals("13 Sep 2020", activity.albumItems.get(1).dateText);
    }

    @Test
    public void aFailedAlbumRequestEndsTheLoadingWithTheEmptyView() {
        AlbumActivity activity = open();
        // As the screen stands while its request is out: loading, no items yet.
        activity.albumItems = new ArrayList<>();
        // The activity field and views are set by hand to the loading state, so the failure path
        // can be checked on its own.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        // The failure is passed straight to the callback with no call and an IOException, so no
        // network error is needed.
        new AlbumResponseCallback(activity).onFailure(null, new IOException("offline"));
        // Any work due on the main looper runs before the views are checked.
        Screens.idle();
        assertFalse(Screens.shown(activity.loadingView));
        assertTrue(Screens.shown(activity.emptyView));
    }
}
