/*
 * Checks the three status screens against the folders that put fills under the run's storage root.
 * It covers what each tab lists, in what order, where ad rows sit, how the selected tab is tinted,
 * and what happens when storage access is denied. Adapters are reached through static fields of
 * the fragment classes. reset clears storage and shared state before each test so earlier files do
 * not leak in.
 */
package statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;


import app.adapters.StatusMediaAdapter;
import app.gallery.WhatsAppImageFragment;
import app.gallery.StatusImageFragment;
import app.gallery.StatusImageListFragment;
import app.gallery.VideoListFragment;
import app.gallery.WhatsAppBusinessVideoFragment;
import app.gallery.WhatsAppVideoFragment;
import app.model.FileItem;

import com.google.android.material.tabs.TabLayout;
import com.vellarex.statusdownloader.Activity.BusinessActivity;
import com.vellarex.statusdownloader.Activity.GBActivity;
import com.vellarex.statusdownloader.Activity.WhatsappActivity;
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
import org.robolectric.shadows.ShadowToast;

/** The status screens list their own .Statuses folders. */
@RunWith(RobolectricTestRunner.class)
public class StatusListTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screen.reset();
    }

    /**
     * Ad rows carry an empty path, so they show up as empty strings. One list can then compare ad
     * positions and file names together.
     */
    static List<String> names(StatusMediaAdapter adapter) {
        List<String> names = new ArrayList<>();
        // Only the path's last part is kept, so the expected lists stay independent of the storage
        // root.
        for (int i = 0; i < adapter.getItemCount(); i++) names.add(new File(adapter.items.get(i).path).getName());
        return names;
    }

    /**
     * Builds the filter each tab icon is expected to carry, an SRC_IN tint of one color resource;
     * the tests compare it with the icon's own filter.
     */
    private PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(app.getResources().getColor(color), PorterDuff.Mode.SRC_IN);
    }

    @Test
    public void whatsappTabsListStatusesNewestFirstWithAdRowsAndTintTheSelectedTab() throws Exception {
        File dir = Screen.statuses("WhatsApp");
        // Six images at minutes 1 to 6 make s6.jpg the newest. The mp4 belongs to the video tab,
        // and the Business file must appear on neither tab.
        for (int i = 1; i <= 6; i++) Screen.put(dir, "s" + i + ".jpg", i);
        Screen.put(dir, "clip.mp4", 3);
        Screen.put(Screen.statuses("WhatsApp Business"), "other.jpg", 9);
        WhatsappActivity activity = Screen.start(WhatsappActivity.class, new Intent(app, WhatsappActivity.class));

        // an ad row (blank path, view type 11) at 0 and after every AdsHelper.adInterval (5) rows
        assertEquals(Arrays.asList("", "s6.jpg", "s5.jpg", "s4.jpg", "s3.jpg", "", "s2.jpg", "s1.jpg"), names(WhatsAppImageFragment.statusAdapter));
        // Index 5 is the second ad row, five rows after the first at 0, which leaves four statuses
        // between them. Index 6 holds s2.jpg, whose status view type is 22.
        assertEquals(11, WhatsAppImageFragment.statusAdapter.getItemViewType(5));
        assertEquals(22, WhatsAppImageFragment.statusAdapter.getItemViewType(6));
        // With statuses present, the image tab's empty-state view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.image_frag_empty).getVisibility());
        TabLayout tabs = activity.tabLayout;
        // The first tab is selected on start, so it carries the toolbar color.
        assertEquals(tint(R.color.colorToolbar), tabs.getTabAt(0).getIcon().getColorFilter());

        // Selecting tab 1 moves the pager and swaps the tints: the new tab gets the toolbar color
        // and the old one white.
        tabs.getTabAt(1).select();
        Screen.idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The video tab lists only clip.mp4, behind its own leading ad row.
        assertEquals(Arrays.asList("", "clip.mp4"), names(WhatsAppVideoFragment.adapter));
        assertEquals(tint(R.color.colorToolbar), tabs.getTabAt(1).getIcon().getColorFilter());
        assertEquals(tint(R.color.colorWhite), tabs.getTabAt(0).getIcon().getColorFilter());
    }

    @Test
    public void withoutStorageAccessItAsksAndADenialToasts_emptyFolderShowsEmptyState() throws Exception {
        // Access is denied before start, so the screen asks for it as it opens.
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        WhatsappActivity asking = Screen.start(WhatsappActivity.class, new Intent(app, WhatsappActivity.class));
        assertTrue(Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.WRITE_EXTERNAL_STORAGE"));
        // A denied result (-1, PackageManager.PERMISSION_DENIED) for code 124 is fed back by hand;
        // any denied entry is enough to show the toast.
        asking.onRequestPermissionsResult(124, new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, new int[] {-1});
        assertEquals("Some Permission is Denied", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        WhatsappActivity empty = Screen.start(WhatsappActivity.class, new Intent(app, WhatsappActivity.class));
        // With access granted but nothing in the folders, the adapter has no rows, not even an ad
        // row, and both empty-state views show.
        assertEquals(0, WhatsAppImageFragment.statusAdapter.getItemCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.image_frag_empty).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.video_frag_empty).getVisibility());
    }

    @Test
    public void businessAndGbScreensEachListTheirOwnFolder() throws Exception {
        Screen.put(Screen.statuses("WhatsApp"), "wa.jpg", 1);
        Screen.put(Screen.statuses("WhatsApp Business"), "biz.jpg", 2);
        Screen.put(Screen.statuses("WhatsApp Business"), "biz.mp4", 2);
        Screen.put(Screen.statuses("GBWhatsApp"), "gb.jpg", 3);
        Screen.put(Screen.statuses("GBWhatsApp"), "gb.mp4", 3);

        // Each screen is checked after its tab 1 is selected; its lists hold only the files from
        // its own app folder.
        BusinessActivity business = Screen.start(BusinessActivity.class, new Intent(app, BusinessActivity.class));
        business.tabLayout.getTabAt(1).select();
        Screen.idle();
        // wa.jpg from the WhatsApp folder appears on neither screen.
        assertEquals(Arrays.asList("", "biz.jpg"), names(StatusImageFragment.adapter));
        assertEquals(Arrays.asList("", "biz.mp4"), names(WhatsAppBusinessVideoFragment.adapter));

        // The GB screen lists GBWhatsApp's folder and ignores the files of the other two apps.
        GBActivity gb = Screen.start(GBActivity.class, new Intent(app, GBActivity.class));
        gb.tabLayout.getTabAt(1).select();
        Screen.idle();
        assertEquals(Arrays.asList("", "gb.jpg"), names(StatusImageListFragment.adapter));
        assertEquals(Arrays.asList("", "gb.mp4"), names(VideoListFragment.galleryAdapter));
    }

    @Test
    public void pausingAndResumingBeforeStorageAccessIsGrantedKeepsEachScreen() {
        shadowOf(app).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        for (Class<? extends Activity> type : Arrays.asList(WhatsappActivity.class, BusinessActivity.class, GBActivity.class)) {
            // Pausing and resuming while access is still denied must leave each screen open rather
            // than finishing it.
            Activity screen = Robolectric.buildActivity(type, new Intent(app, type)).setup().pause().resume().get();
            assertFalse(type.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void aBlankPathMadeAtRunTimeIsStillAnAdRow() {
        // new String("") is a separate empty-string object rather than the interned literal, so
        // the ad-row check must compare content, not references.
        StatusMediaAdapter adapter = new StatusMediaAdapter(null, Arrays.asList(new FileItem(new String("")), new FileItem("/s.jpg")), app, 0);
        assertEquals(11, adapter.getItemViewType(0));
        // A real path gives the status view type 22.
        assertEquals(22, adapter.getItemViewType(1));
    }
}
