/*
 * Tests a video-link screen against the local web host: a link's video is saved to Movies under a
 * prefixed 13-digit name, and the save options then show. An empty field and a page with no video
 * each give a toast, and the back button finishes the screen. open installs providers before
 * building the activity through setup.
 */
package links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.vellarex.statusdownloader.Activity.MXTakatakActivity;
import com.vellarex.statusdownloader.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class MXTakatakActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    private MXTakatakActivity open() {
        Host.installProviders();
        return Robolectric.buildActivity(MXTakatakActivity.class, new Intent(app, MXTakatakActivity.class)).setup().get();
    }

    @Test
    public void linkVideoIsSavedThenTheOptions() throws Exception {
        MXTakatakActivity a = open();
        ((EditText) a.findViewById(R.id.et_link)).setText("https://www.mxtakatak.com/sample/");
        // The click alone starts the save, with no permission step in this test; the watermark row
        // shows once the save is done.
        a.findViewById(R.id.btnDownload).performClick();
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_MOVIES), "\\.MXTAKATAK_\\d{13}\\.mp4", "sample.mp4");
        Ui.until("the save options", () -> ShadowDialog.getLatestDialog().findViewById(R.id.relWaterMarkAdd).getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyLinkOrPageWithoutVideoGiveTheMessagesAndCloseFinishes() {
        MXTakatakActivity a = open();
        // With the field empty, the click only gives the invalid-URL toast.
        a.findViewById(R.id.btnDownload).performClick();
        assertEquals("Please Enter Valid URL!!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_link)).setText("https://www.mxtakatak.com/novideo/");
        a.findViewById(R.id.btnDownload).performClick();
        // A page with no video ends in the error toast, and the progress dialog is dismissed
        // rather than left on screen.
        Ui.until("the error toast", () -> "Download Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The back button finishes this screen.
        a.findViewById(R.id.backInsta).performClick();
        assertTrue(a.isFinishing());
    }
}
