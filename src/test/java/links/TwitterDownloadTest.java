/*
 * Drives the tweet download screen under Robolectric. Each test opens the activity, types a link
 * into its field and presses download. It then waits, through the Ui helpers, for the app's
 * background work to show a dialog, a toast or a saved file. Host.startWeb runs once for the
 * class, and content providers are installed before each activity is built. Saved files are found
 * by a name pattern in a public directory and compared byte for byte with the sample media they
 * should hold.
 */
package links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellarex.statusdownloader.Activity.TwitterDownload;
import com.vellarex.statusdownloader.R;

import java.time.Duration;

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
public class TwitterDownloadTest {
    /**
     * Each test instance reads the application Robolectric set up for that test, so every Intent
     * below targets the current test's environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    private TwitterDownload open() {
        // Providers go in before buildActivity, so they are in place when setup() takes the
        // activity through create, start, resume and becoming visible.
        Host.installProviders();
        return Robolectric.buildActivity(TwitterDownload.class, new Intent(app, TwitterDownload.class)).setup().get();
    }

    /**
     * The link goes through the real field and button, so the activity's own link checks and
     * request path run as they would for a user.
     */
    private static void fetch(TwitterDownload a, String link) {
        ((EditText) a.findViewById(R.id.et_link)).setText(link);
        a.findViewById(R.id.btnDownload).performClick();
    }

    /** The size label of the one row the variants dialog lists. */
    private static TextView onlyVariant(TwitterDownload a) {
        // The dialog and its row appear only after background work, so each is awaited in turn;
        // the count check then proves the returned label belongs to the single listed variant.
        Ui.until("the variants dialog", () -> a.dialog != null && a.dialog.isShowing());
        Ui.until("the variant row", () -> a.dialog.findViewById(R.id.txtSize) != null);
        assertEquals(1, a.variantAdapter.getItemCount());
        return a.dialog.findViewById(R.id.txtSize);
    }

    @Test
    public void videoTweetOffersItsVariantsAndTheChosenOneIsSaved() throws Exception {
        TwitterDownload a = open();
        // The "?s=20" query stays on the status link; the screen must still find the tweet's video
        // variants.
        fetch(a, "https://twitter.com/sample/status/20?s=20");
        TextView row = onlyVariant(a);
        assertEquals("250 kB", row.getText().toString());
        row.performClick();
        // Choosing a variant closes the dialog before the file is fetched.
        assertFalse(a.dialog.isShowing());
        // The video lands in the public Movies directory as ".TWITTER_" plus 13 digits plus
        // ".mp4", holding exactly the bytes of sample.mp4.
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_MOVIES), "\\.TWITTER_\\d{13}\\.mp4", "sample.mp4");
        // Once the file is saved, the latest dialog must show the watermark option row.
        Ui.until("the save options", () -> ShadowDialog.getLatestDialog().findViewById(R.id.relWaterMarkAdd).getVisibility() == View.VISIBLE);
    }

    @Test
    public void photoTweetIsSavedToPicturesAndTheSliderAdvances() throws Exception {
        TwitterDownload a = open();
        LinearLayout sliders = a.findViewById(R.id.linMainAds);
        // The slider row fills in asynchronously, so the test waits for its one child before
        // timing the pager.
        Ui.until("the slider", () -> sliders.getChildCount() == 1);
        assertNotNull(Ui.withText(sliders, "Featured"));
        int first = a.viewPager.getCurrentItem();
        // 4100 ms of main-looper time must move the pager on by exactly one page, no more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(first + 1, a.viewPager.getCurrentItem());

        fetch(a, "https://twitter.com/sample/status/30");
        // A photo tweet goes to the public Pictures directory as a .jpg with sample.jpg's bytes.
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_PICTURES), "\\.TWITTER_\\d{13}\\.jpg", "sample.jpg");
        Ui.until("the save options", () -> ShadowDialog.getLatestDialog().findViewById(R.id.relWaterMarkAdd).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tweetLinkRulesAndMessages() throws Exception {
        TwitterDownload a = open();
        fetch(a, "");
        assertEquals("Please enter a tweet URL", ShadowToast.getTextOfLatestToast());
        // A link on any host other than twitter.com is refused with its own message before any
        // request.
        fetch(a, "https://example.com/sample/status/20");
        assertEquals("Not a tweet url", ShadowToast.getTextOfLatestToast());
        // The toast is cleared so the next check can tell whether any toast appears at all.
        ShadowToast.reset();
        // A profile link with no "/status/" part is ignored: after 300 ms of real time there is
        // neither a toast nor a dialog.
        fetch(a, "https://twitter.com/sample");
        Ui.runFor(300);
        assertNull(ShadowToast.getLatestToast());
        assertNull(a.dialog);

        // This tweet has no media; the toast follows the request, hence the wait.
        fetch(a, "https://twitter.com/sample/status/40");
        Ui.until("the no-media toast", () -> "No Media found".equals(ShadowToast.getTextOfLatestToast()));

        // an animated GIF: only its video/mp4 variant is listed, a 0 bitrate shows as "Low", the file is a .gif
        fetch(a, "https://twitter.com/sample/status/50");
        TextView row = onlyVariant(a);
        assertEquals("Low", row.getText().toString());
        row.performClick();
        // The GIF is saved to Movies, not Pictures, and its bytes are those of sample.mp4.
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_MOVIES), "\\.TWITTER_\\d{13}\\.gif", "sample.mp4");
    }
}
