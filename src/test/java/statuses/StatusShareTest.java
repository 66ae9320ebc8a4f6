/*
 * Checks the viewer's two share buttons under Robolectric. Share, after the rewarded ad, must open
 * a chooser around an image ACTION_SEND that carries the status's own content URI. WhatsApp share
 * with the watermark must wait for the ffmpeg copy at the storage root and send that copy straight
 * to the com.whatsapp package. Both tests launch the viewer with StatusSaveTest.viewer, so the
 * file sits at position 1 after the ad row.
 */
package statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import app.download2.AdsHelper;

import com.vellarex.statusdownloader.Activity.ImageViewActivity;
import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Share and WhatsApp share from the viewer. */
@RunWith(RobolectricTestRunner.class)
public class StatusShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screen.reset();
    }

    @Test
    public void shareAfterTheRewardedAdOpensAChooserWithTheStatusFileProviderUri() throws Exception {
        File status = Screen.put(Screen.statuses("WhatsApp"), "a.jpg", 1);
        ImageViewActivity viewer = Screen.start(ImageViewActivity.class, StatusSaveTest.viewer(app, ImageViewActivity.class, status));
        // Share reads AdsHelper.rewardedAd, not the saveRewardedAd field that the Download test
        // fills.
        AdsHelper.rewardedAd = Screen.rewarded();
        viewer.findViewById(R.id.loutShare).performClick();
        // The options dialog opened by the Share click is the latest one, so its Watch Video card
        // is clicked straight away.
        ShadowDialog.getLatestDialog().findViewById(R.id.cardWatchVideo).performClick();
        Screen.idle();

        // Activities started from the viewer are recorded on the application's shadow, which is
        // where the chooser is found.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The URI keeps the status's place under the provider's external_files root,
        // WhatsApp/Media/.Statuses/a.jpg, so the original file is shared rather than a copy.
        assertEquals(Uri.parse("content://com.vellarex.statusdownloader/external_files/WhatsApp/Media/.Statuses/a.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void whatsappShareWithWatermarkSendsTheWatermarkedCopyToWhatsappOnly() throws Exception {
        // A Business status: its folder name has a space, which ffmpeg's command must survive.
        File status = Screen.put(Screen.statuses("WhatsApp Business"), "a.jpg", 1);
        MainActivity.saveWatermark(app);
        ImageViewActivity viewer = Screen.start(ImageViewActivity.class, StatusSaveTest.viewer(app, ImageViewActivity.class, status));
        viewer.findViewById(R.id.loutWhatsAppShare).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.cardWithWater).performClick();
        // The watermarking runs off the main thread, so the test polls until the dialog closes.
        Screen.until("the watermarked copy to be shared", () -> !options.isShowing());

        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A set package sends the intent to WhatsApp alone, with no chooser in between.
        assertEquals("com.whatsapp", send.getPackage());
        // The shared copy is a.jpg at the root, not the Business status folder, and the next line
        // checks that it was really written.
        assertEquals(Uri.parse("content://com.vellarex.statusdownloader/external_files/a.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(Screen.ROOT, "a.jpg").length() > 0);
    }
}
