/*
 * Walks one selection through WhatsappActivity's status grid. A long press and a tap build the
 * selection, and Save saves each file through its own options dialog. Delete then asks for
 * confirmation and removes only the selected file. The selection lives in static fields of
 * MultiSelectActions, so reset clears those fields before each test, together with the storage and
 * ad state.
 */
package statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.download2.AdsHelper;

import com.vellarex.statusdownloader.Activity.WhatsappActivity;
import com.vellarex.statusdownloader.R;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import status.media.MultiSelectActions;

/** Long press starts the selection bar; Save and Delete act on the selection. */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screen.reset();
    }

    @Test
    public void longPressSelectsThenSaveSavesEachAndDeleteAsksAndDeletes() throws Exception {
        File dir = Screen.statuses("WhatsApp");
        // Minutes 1 and 2 make newer.jpg the newest, so it sorts ahead of older.jpg in the grid.
        File older = Screen.put(dir, "older.jpg", 1), newer = Screen.put(dir, "newer.jpg", 2);
        WhatsappActivity activity = Screen.start(WhatsappActivity.class, new Intent(app, WhatsappActivity.class));
        RecyclerView grid = activity.findViewById(R.id.recyclerView_image);

        // Row 0 is an ad row, so row 1 is newer.jpg and row 2 is older.jpg, matching the order of
        // selected paths asserted below.
        Screen.longPress(grid, 1);
        assertEquals("1 Item", MultiSelectActions.actionMode.getTitle().toString());
        // While a selection is active, a plain tap adds a row to it instead of opening the file.
        Screen.tap(grid, 2);
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), MultiSelectActions.selectedPaths);
        assertEquals("2 Items", MultiSelectActions.actionMode.getTitle().toString());

        // The Save item is run as if chosen from the action bar; saving ends the action mode.
        MultiSelectActions.menu.performIdentifierAction(R.id.action_save, 0);
        Screen.idle();
        assertEquals("2 Status saved succesfully", ShadowToast.getTextOfLatestToast());
        assertNull(MultiSelectActions.actionMode);
        // one options dialog per selected file; "watch video" on each saves it
        AdsHelper.saveRewardedAd = Screen.rewarded();
        int saves = 0;
        // Only dialogs still showing that have the watch-video card are counted. One second of
        // main-looper time after each click lets that save finish before the next.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.cardWatchVideo) != null) {
                dialog.findViewById(R.id.cardWatchVideo).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                saves++;
            }
        }
        assertEquals(2, saves);
        // Both files land in Pictures/Status Downloader under the run's storage root.
        assertEquals(2, Screen.saved("Pictures").list().length);

        // Row 1 is still newer.jpg, so only that file is selected for deletion.
        Screen.longPress(grid, 1);
        MultiSelectActions.menu.performIdentifierAction(R.id.action_delete, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure that you want to permanently delete the selected 1 item(s)?",
                shadowOf(confirm).getMessage().toString());
        // Confirming deletes the file and then clears both the action mode and the selection flag,
        // as the last asserts show.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals("1 File deleted succesfully", ShadowToast.getTextOfLatestToast());
        assertNull(MultiSelectActions.actionMode);
        assertFalse(MultiSelectActions.selectionActive);
    }
}
