/*
 * Exercises the Downloaded screen against real files written into the Pictures and Movies folders.
 * Its image tab and video tab each load their list behind a progress dialog. Each list puts
 * nameless rows first and among the files. A tap opens a file in the image viewer or the video
 * player, and a row's menu shows details, shares, renames or deletes the real file and then
 * refreshes the list. Every test restarts the web server and the providers, and builds the
 * activity only after its files exist.
 */
package downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MediaAdapter;
import app.gallery.DownloadedVideoFragment;
import app.gallery.ImageListFragment;
import app.model.ThumbnailItem;

import com.vellarex.statusdownloader.Activity.DownloadedActivity;
import com.vellarex.statusdownloader.Activity.ImageViewer;
import com.vellarex.statusdownloader.Activity.VideoPlayerActivity;
import com.vellarex.statusdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Host;

/** The Downloaded screen's two lists, opening an item, and an item's options. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadedTest {
    /**
     * The application context is used both to build intents and to read the activities the screen
     * starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Done before every test rather than once per class, so each test starts with freshly
        // installed providers.
        Host.startWeb();
        Host.installProviders();
    }

    /**
     * Returns only after both tabs' progress dialogs exist and are hidden, which means both lists
     * have finished their first load.
     */
    private DownloadedActivity open() {
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class, new Intent(app, DownloadedActivity.class)).setup().get();
        Saved.until("both lists loaded", () -> loaded(Saved.page(activity, ImageListFragment.class).progressDialog)
                && loaded(Saved.page(activity, DownloadedVideoFragment.class).progressDialog));
        return activity;
    }

    private static boolean loaded(Dialog progress) {
        // A null dialog counts as not loaded, because the fragment has not yet started loading.
        return progress != null && !progress.isShowing();
    }

    private static List<String> names(List<ThumbnailItem> items) {
        List<String> names = new ArrayList<>();
        // Null names become empty strings, so nameless rows compare as "" in the expected lists.
        for (ThumbnailItem item : items) names.add(item.name == null ? "" : item.name);
        return names;
    }

    @Test
    public void tabsListSavedFilesNewestFirstWithAdRows_emptyStateAndPullToRefresh() throws Exception {
        File movies = Saved.folder(Environment.DIRECTORY_MOVIES);
        // Six videos are written, v1 to v6, with the third argument running from 1 to 6.
        for (int i = 1; i <= 6; i++) Saved.put(movies, "v" + i + ".mp4", i);
        DownloadedActivity activity = open();

        ImageListFragment images = Saved.page(activity, ImageListFragment.class);
        // There are no pictures yet, so the image tab shows its empty layout.
        assertEquals(View.VISIBLE, images.emptyLayout.getVisibility());
        // A pull with still nothing to load stops refreshing and leaves the empty layout showing.
        Saved.pull(images.swipeLayout);
        Saved.until("the empty reload", () -> !images.swipeLayout.isRefreshing());
        assertEquals(View.VISIBLE, images.emptyLayout.getVisibility());
        Saved.put(Saved.folder(Environment.DIRECTORY_PICTURES), "photo.jpg", 1);
        Saved.pull(images.swipeLayout);
        // Once a picture exists, a second pull fills the list, and the wait is on the adapter,
        // which is unset until then.
        Saved.until("the reload", () -> images.adapter != null);
        // One picture gives two rows, a nameless row at index 0 and the photo at 1, and the
        // photo's thumbnail has already been made.
        assertEquals(Arrays.asList("", "photo.jpg"), names(images.adapter.items));
        assertNotNull(images.adapter.items.get(1).thumbnail);
        assertEquals(View.GONE, images.emptyLayout.getVisibility());
        assertFalse(images.swipeLayout.isRefreshing());

        activity.tabLayout.getTabAt(1).select();
        // Idling lets the pager settle on the newly selected tab.
        Saved.idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        DownloadedVideoFragment videos = Saved.page(activity, DownloadedVideoFragment.class);
        // Traced with six videos: a nameless row at index 0, then v6 down to v3, a second nameless
        // row at index 5, then v2 and v1, making eight rows in all.
        assertEquals(Arrays.asList("", "v6.mp4", "v5.mp4", "v4.mp4", "v3.mp4", "", "v2.mp4", "v1.mp4"), names(videos.adapter.items));
        assertEquals(View.GONE, videos.emptyLayout.getVisibility());

        // The back image finishes the activity.
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOpensTheSavedImageAndPlaysTheSavedVideo() throws Exception {
        File photo = Saved.put(Saved.folder(Environment.DIRECTORY_PICTURES), "photo.jpg", 1);
        File clip = Saved.put(Saved.folder(Environment.DIRECTORY_MOVIES), "clip.mp4", 1);
        DownloadedActivity activity = open();

        // Row 1 is used because row 0 is the nameless row, and tapping the row's rlVideo view
        // opens the file.
        Saved.row(Saved.page(activity, ImageListFragment.class).recyclerView, 1, R.id.rlVideo).performClick();
        Intent image = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), image.getComponent().getClassName());
        // ImageViewer reads the file path from the videoPath extra, while the video player below
        // reads it from path.
        assertEquals(photo.getPath(), image.getStringExtra("videoPath"));

        activity.tabLayout.getTabAt(1).select();
        Saved.idle();
        Saved.row(Saved.page(activity, DownloadedVideoFragment.class).recyclerView, 1, R.id.rlVideo).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(clip.getPath(), video.getStringExtra("path"));
    }

    private static Dialog options(RecyclerView list, int option) {
        // Opens row 1's menu and taps one option in it, then returns the newest dialog; callers
        // whose option opens no new dialog ignore the return.
        Saved.row(list, 1, R.id.imgMenu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void itemOptionsShowDetailsShareRenameAndDelete() throws Exception {
        File folder = Saved.folder(Environment.DIRECTORY_PICTURES);
        File photo = Saved.put(folder, "photo.jpg", 1);
        DownloadedActivity activity = open();
        ImageListFragment images = Saved.page(activity, ImageListFragment.class);
        RecyclerView list = images.recyclerView;

        Dialog details = options(list, R.id.txtDetails);
        assertEquals("photo.jpg", ((TextView) details.findViewById(R.id.txtFileName)).getText().toString());
        assertEquals(photo.getPath(), ((TextView) details.findViewById(R.id.txtFileLocation)).getText().toString());
        assertEquals(".jpg", ((TextView) details.findViewById(R.id.txtFileFormate)).getText().toString());
        assertFalse(((TextView) details.findViewById(R.id.txtFileSize)).getText().toString().isEmpty());
        // The date shows as two digits, two digits and a four-digit year, followed by a time part.
        assertTrue(((TextView) details.findViewById(R.id.txtFileDate)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4} .*"));

        options(list, R.id.txtShare);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, and its stream extra is a Uri parsed from the
        // plain file path.
        assertEquals(Uri.parse(photo.getPath()), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        Dialog rename = options(list, R.id.txtRename);
        // A rename with a blank field toasts and the file stays, so the dialog is opened again for
        // the real rename.
        rename.findViewById(R.id.btnRename).performClick();
        assertEquals("Enter Image Name", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.exists());
        rename = options(list, R.id.txtRename);
        ((EditText) rename.findViewById(R.id.edRename)).setText("holiday");
        rename.findViewById(R.id.btnRename).performClick();
        Saved.idle();
        File renamed = new File(folder, "holiday.jpg");
        assertTrue(renamed.exists());
        assertFalse(photo.exists());
        // The list refreshes in place after the rename, with the nameless row still first.
        assertEquals(Arrays.asList("", "holiday.jpg"), names(images.adapter.items));

        Dialog confirm = options(list, R.id.txtDelete);
        // Delete in the menu opens a confirm dialog, and that dialog's own txtDelete view carries
        // out the delete.
        confirm.findViewById(R.id.txtDelete).performClick();
        Saved.idle();
        assertFalse(renamed.exists());
        // After the last picture is deleted, only the nameless row is left in the image list.
        assertEquals(Arrays.asList(""), names(images.adapter.items));
    }

    @Test
    public void videoRenameKeepsMp4AndDeletingTheLastVideoShowsTheEmptyState() throws Exception {
        File folder = Saved.folder(Environment.DIRECTORY_MOVIES);
        Saved.put(folder, "clip.mp4", 1);
        DownloadedActivity activity = open();
        activity.tabLayout.getTabAt(1).select();
        Saved.idle();
        DownloadedVideoFragment videos = Saved.page(activity, DownloadedVideoFragment.class);

        Dialog rename = options(videos.recyclerView, R.id.txtRename);
        rename.findViewById(R.id.btnRename).performClick();
        // A blank video name gets its own toast text, different from the image one.
        assertEquals("Enter Video Name", ShadowToast.getTextOfLatestToast());
        rename = options(videos.recyclerView, R.id.txtRename);
        ((EditText) rename.findViewById(R.id.edRename)).setText("trip");
        rename.findViewById(R.id.btnRename).performClick();
        Saved.idle();
        assertTrue(new File(folder, "trip.mp4").exists());
        assertEquals(Arrays.asList("", "trip.mp4"), names(videos.adapter.items));

        // Deleting the only video removes the file and also switches the video tab to its empty
        // layout.
        options(videos.recyclerView, R.id.txtDelete).findViewById(R.id.txtDelete).performClick();
        Saved.idle();
        assertFalse(new File(folder, "trip.mp4").exists());
        assertEquals(View.VISIBLE, videos.emptyLayout.getVisibility());
    }

    @Test
    public void aBlankPathMadeAtRunTimeIsStillAnAdRow() {
        // The other constructor arguments are null because only view types are read here.
        MediaAdapter adapter = new MediaAdapter(null, app,
                new ArrayList<>(Arrays.asList(new ThumbnailItem(new String("")), new ThumbnailItem("/photo.jpg"))), null);
        assertEquals(11, adapter.getItemViewType(0));
        assertEquals(22, adapter.getItemViewType(1));
    }
}
