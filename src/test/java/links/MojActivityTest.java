/*
 * Tests a short-video link screen. On start it fetches a slider from the local web host and adds
 * one slider view titled Featured, whose first item is the slider_1 image. A link's video is then
 * saved to Movies under a prefixed 13-digit name, after which the save options show. The second
 * test checks the toasts for an empty field and for a page with no video.
 */
package links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vellarex.statusdownloader.Activity.MojActivity;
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
public class MojActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    private MojActivity open() {
        Host.installProviders();
        return Robolectric.buildActivity(MojActivity.class, new Intent(app, MojActivity.class)).setup().get();
    }

    @Test
    public void sliderShowsAndALinkVideoIsSavedThenTheOptions() throws Exception {
        MojActivity a = open();
        LinearLayout sliders = a.findViewById(R.id.linMainAds);
        // Exactly one child is expected: the single slider section, filled from the backend.
        Ui.until("the slider", () -> sliders.getChildCount() == 1);
        assertNotNull(Ui.withText(sliders, "Featured"));
        // The first item path must be the image address taken from the backend response.
        assertEquals("https://media.example/img/slider_1.png", a.items.get(0).path);

        ((EditText) a.findViewById(R.id.et_link)).setText("https://mojapp.in/sample/");
        // A link on this screen's host is downloaded without any permission step in this test.
        a.findViewById(R.id.btnDownload).performClick();
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_MOVIES), "\\.MOJ_\\d{13}\\.mp4", "sample.mp4");
        Ui.until("the save options", () -> ShadowDialog.getLatestDialog().findViewById(R.id.relWaterMarkAdd).getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyLinkOrPageWithoutVideoGiveTheMessages() {
        MojActivity a = open();
        a.findViewById(R.id.btnDownload).performClick();
        assertEquals("Please Enter Valid URL!!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_link)).setText("https://mojapp.in/novideo/");
        a.findViewById(R.id.btnDownload).performClick();
        // The lookup finishes after the click returns, so the no-video toast is waited for rather
        // than read at once.
        Ui.until("the no-video toast", () -> "Video not found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
