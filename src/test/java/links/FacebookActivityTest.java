/*
 * Drives the link-download screen through Robolectric: each test builds the activity with an
 * intent, types, pastes or shares a link, and clicks its buttons. It then checks toasts, started
 * activities, the latest dialog and the files in the public Pictures folder. The web host starts
 * once for the class, and open installs providers before every build, so activities here are built
 * only through open.
 */
package links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.Activity.FacebookActivity;
import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;
import com.vellarex.statusdownloader.R;

import app.download.DownloadDialog;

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
public class FacebookActivityTest {
    /**
     * The Robolectric application, used as the intent context, to reach the clipboard and to read
     * which activity was started next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /**
     * Installs providers, then runs the activity through setup so its views exist before the test
     * clicks them; the intent's class is overwritten, so callers pass only extras.
     */
    private FacebookActivity open(Intent intent) {
        Host.installProviders();
        return Robolectric.buildActivity(FacebookActivity.class, intent.setClass(app, FacebookActivity.class)).setup().get();
    }

    @Test
    public void videoLinkIsSavedWithProgressThenTheOptions() throws Exception {
        FacebookActivity a = open(new Intent());
        ((EditText) a.findViewById(R.id.et_link)).setText("https://fb.watch/sample/");
        a.findViewById(R.id.btnDownload).performClick();
        // The click alone starts the save: a fb.watch link is accepted, and its video must land in
        // Pictures under a name ending in .sample.mp4.
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_PICTURES), "\\.sample\\.mp4", "sample.mp4");
        // The watermark row of the latest dialog appears once the save is done, and by then the
        // percentage must read 100%.
        Ui.until("the save options", () -> ShadowDialog.getLatestDialog().findViewById(R.id.relWaterMarkAdd).getVisibility() == View.VISIBLE);
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtPercentage)).getText().toString());

        // then a facebook.com page with no og:video: the earlier video is not fetched again
        DownloadDialog first = a.downloader;
        ((EditText) a.findViewById(R.id.et_link)).setText("https://www.facebook.com/novideo/");
        a.findViewById(R.id.btnDownload).performClick();
        // videoUrl returning to null marks the page lookup as finished with no video; the extra
        // 500 ms gives any late download time to start, so the next two asserts would catch it.
        Ui.until("the page's video lookup", () -> a.videoUrl == null);
        Ui.runFor(500);
        // The same dialog object proves no new download began, and the single file in Pictures
        // proves the earlier video was not written again.
        assertSame(first, a.downloader);
        assertEquals(1, Ui.publicDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    @Test
    public void cardPasteWrongLinksAndBackFromAShare() throws Exception {
        FacebookActivity a = open(new Intent());
        a.findViewById(R.id.cardFB).performClick();
        // The account card starts the login screen.
        assertEquals(FacebookLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        a.findViewById(R.id.im_pate).performClick();
        // With nothing on the clipboard, paste only toasts.
        assertEquals("Not text copied", ShadowToast.getTextOfLatestToast());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Watch https://fb.watch/sample/ and https://other.example/x now"));
        a.findViewById(R.id.im_pate).performClick();
        EditText link = a.findViewById(R.id.et_link);
        // From text holding two links, the field gets the first one, the fb.watch link.
        assertEquals("https://fb.watch/sample/", link.getText().toString());

        link.setText("https://www.instagram.com/p/SAMPLE/");
        a.findViewById(R.id.btnDownload).performClick();
        // A link to another site gets the invalid-URL toast, and an empty field gets its own
        // toast.
        assertEquals("Enter the Vaild Url", ShadowToast.getTextOfLatestToast());
        link.setText("");
        a.findViewById(R.id.btnDownload).performClick();
        assertEquals("Please Insert Url", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.backInsta).performClick();
        // Back on a screen opened without a share starts no other activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the URLShare extra the screen downloads at once with no click, and its back button
        // then goes to the dashboard.
        FacebookActivity shared = open(new Intent().putExtra("URLShare", "https://www.facebook.com/watch/"));
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_PICTURES), "\\.sample\\.mp4", "sample.mp4");
        shared.findViewById(R.id.backInsta).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
