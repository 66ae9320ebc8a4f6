/*
 * Exercises ImageViewActivity's Delete on a pager of two statuses. A successful delete removes the
 * file and its page, a failed delete keeps the page, and deleting the last page closes the viewer.
 * Each step uses the same path: click, confirmation message, positive button, then a main-looper
 * run. That run puts the toast and the pager update in place before the checks.
 */
package statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.vellarex.statusdownloader.Activity.ImageViewActivity;
import com.vellarex.statusdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The viewer's Delete. */
@RunWith(RobolectricTestRunner.class)
public class StatusDeleteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screen.reset();
    }

    /**
     * The confirmation text is asserted on every call, so a change to the message fails each step.
     */
    private void deleteAndConfirm(ImageViewActivity viewer) {
        viewer.findViewById(R.id.loutDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete this status?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
    }

    @Test
    public void deleteConfirmsRemovesTheFileUpdatesThePagerAndClosesAfterTheLast() throws Exception {
        File dir = Screen.statuses("WhatsApp");
        File a = Screen.put(dir, "a.jpg", 1), b = Screen.put(dir, "b.jpg", 2);
        // The file list sets the pager's pages in order, and position 0 opens the viewer on a.jpg.
        Intent intent = new Intent(app, ImageViewActivity.class)
                .putStringArrayListExtra("pathoffiles", new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())))
                .putExtra("position", 0).putExtra("activityType", 1);
        ImageViewActivity viewer = Screen.start(ImageViewActivity.class, intent);

        // After the first delete only b.jpg remains in the pager, and the viewer stays open.
        deleteAndConfirm(viewer);
        assertEquals("Status deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(a.exists());
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertFalse(viewer.isFinishing());

        // the file went away meanwhile: File.delete fails, the page stays
        assertTrue(b.delete());
        deleteAndConfirm(viewer);
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        // The count stays at 1: a page is dropped only when the file delete succeeds.
        assertEquals(1, viewer.viewPager.getAdapter().getCount());

        // Recreating b.jpg at the same path lets the final delete succeed.
        Screen.put(dir, "b.jpg", 2);
        deleteAndConfirm(viewer);
        assertFalse(b.exists());
        assertEquals(0, viewer.viewPager.getAdapter().getCount());
        // With no pages left, the viewer finishes itself.
        assertTrue(viewer.isFinishing());
    }
}
