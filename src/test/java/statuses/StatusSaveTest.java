/*
 * Drives the status viewer's Download button under Robolectric and checks what each choice in its
 * options dialog saves. The Watch Video choice must copy the status byte for byte into Pictures
 * under a numeric name. The watermark choice must write a changed, non-empty copy into Movies. The
 * interstitial must show on the first of every five downloads. The viewer intent helper is shared
 * with the other status tests, and every test starts from Screen.reset before putting its own
 * status files.
 */
package statuses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.download.DownloadDialog;
import app.download2.AdsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellarex.statusdownloader.Activity.ImageViewActivity;
import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.Activity.VideoPlayerActivity;
import com.vellarex.statusdownloader.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The viewer's Download and its options dialog. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaveTest {
    /**
     * Robolectric's application, used as the Context for the viewer intents and for loading the
     * interstitial.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test, so no test depends on files or state left by the one
        // before.
        Screen.reset();
    }

    /** The intent the status grids start the viewer with: an ad row at 0, then the file. */
    static Intent viewer(Application app, Class<?> type, File file) {
        // The list is wrapped in an ArrayList because putStringArrayListExtra takes only that
        // type. Index 0 holds an empty string for the ad row, so "position" 1 points at the file.
        // For /x/a.jpg the list is ["", "/x/a.jpg"] and "path" repeats /x/a.jpg.
        return new Intent(app, type).putStringArrayListExtra("pathoffiles", new ArrayList<>(Arrays.asList("", file.getPath())))
                .putExtra("path", file.getPath()).putExtra("position", 1).putExtra("activityType", 0);
    }

    static File only(File dir) {
        // listFiles gives null when the folder does not exist.
        File[] files = dir.listFiles();
        // Null comes back for a missing folder, an empty one or one holding two or more entries. A
        // missing save or a duplicate then fails at the caller's getName with a
        // NullPointerException.
        return files != null && files.length == 1 ? files[0] : null;
    }

    @Test
    public void watchVideoShowsTheRewardedAdAndSavesTheStatusUntouchedToPictures() throws Exception {
        File status = Screen.put(Screen.statuses("WhatsApp"), "a.jpg", 1);
        ImageViewActivity viewer = Screen.start(ImageViewActivity.class, viewer(app, ImageViewActivity.class, status));
        // The rewarded ad is placed in AdsHelper.saveRewardedAd only after the viewer has started.
        AdsHelper.saveRewardedAd = Screen.rewarded();
        viewer.findViewById(R.id.loutDownload).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        // The watermark option's row must be visible in the dialog the Download click opened.
        assertEquals(View.VISIBLE, options.findViewById(R.id.relWaterMarkAdd).getVisibility());

        options.findViewById(R.id.cardWatchVideo).performClick();
        // Lets the main looper run the work the Watch Video click posted before the folder is
        // read.
        Screen.idle();
        File saved = only(Screen.saved("Pictures"));
        // The saved name is digits plus the extension, e.g. 12345.jpg, not the status's own name
        // a.jpg.
        assertTrue(saved.getName().matches("\\d+\\.jpg"));
        // Equal bytes show the Watch Video path saves the file without overlaying anything.
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved.toPath()));
        // The dialog must close once the save is done.
        assertFalse(options.isShowing());
    }

    @Test
    public void withWatermarkOverlaysTheWatermarkWithFfmpegAndSavesToMovies() throws Exception {
        // A Business status: its folder name has a space, which ffmpeg's command must survive.
        File status = Screen.put(Screen.statuses("WhatsApp Business"), "clip.mp4", 1);
        byte[] original = Files.readAllBytes(status.toPath());
        // Stores the watermark before the player opens, so the watermark choice has something to
        // overlay.
        MainActivity.saveWatermark(app);
        VideoPlayerActivity player = Screen.start(VideoPlayerActivity.class, viewer(app, VideoPlayerActivity.class, status));
        player.findViewById(R.id.loutDownload).performClick();
        Dialog options = ShadowDialog.getLatestDialog();

        options.findViewById(R.id.cardWithWater).performClick();
        // The ffmpeg work finishes on another thread and reports back through the main looper, so
        // the test polls until the dialog closes instead of idling once.
        Screen.until("the watermarked copy", () -> !options.isShowing());
        File saved = only(Screen.saved("Movies"));
        assertTrue(saved.getName().matches("\\d+\\.mp4"));
        // A non-empty file that differs from the original bytes shows that ffmpeg really rewrote
        // the clip.
        assertTrue(saved.length() > 0);
        assertFalse(Arrays.equals(original, Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void theInterstitialShowsOnTheFirstOfEveryFiveDownloads() throws Exception {
        File status = Screen.put(Screen.statuses("WhatsApp"), "a.jpg", 1);
        // The ad-config row is keyed INTERSTITIAL1, and its adsId matches the unit id loaded
        // below.
        Map<String, Object> row = new HashMap<>();
        row.put("adsId", "interstitial-unit");
        SplashActivity.adsCache.put("INTERSTITIAL1", row);
        // The load callback puts the ad into AdsHelper.interstitialAd, where the download flow
        // looks for it.
        InterstitialAd.load(app, "interstitial-unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                AdsHelper.interstitialAd = ad;
            }
        });
        // Starting from 0 makes the first click the first of a cycle of five.
        DownloadDialog.adCounter = 0;
        ImageViewActivity viewer = Screen.start(ImageViewActivity.class, viewer(app, ImageViewActivity.class, status));

        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Keeps the current ad's reference, so a different object after the click shows one
            // was displayed and replaced.
            InterstitialAd before = AdsHelper.interstitialAd;
            viewer.findViewById(R.id.loutDownload).performClick();
            Screen.idle();
            // a shown interstitial is replaced by a freshly loaded one once dismissed
            shown.append(AdsHelper.interstitialAd != before ? 'A' : '-');
            // The options dialog, with its watermark row, must open on every click, whether an ad
            // showed or not.
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.relWaterMarkAdd).getVisibility());
        }
        // Six clicks trace out as click 1 giving A, clicks 2 to 5 giving -, and click 6 starting
        // the next cycle with A.
        assertEquals("A----A", shown.toString());
    }
}
