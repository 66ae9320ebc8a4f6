package statuses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadDialog;
import app.download2.AdsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vellarex.statusdownloader.Activity.SplashActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import status.media.MultiSelectActions;
import status.media.StorageLocator;
import testsupport.Host;

/** What the status tests share: one storage root for the run, the status folders, taps on the grids, waiting. */
final class Screen {
    private Screen() {}

    static final File MEDIA = new File("stubs/web/content/media.example/media");
    /** StorageLocator.externalRoot is fixed once per run, so the run's storage is put there. */
    static final File ROOT = new File(StorageLocator.externalRoot);

    /** Empties the storage and the app's static state, grants storage access and starts the web stand-in. */
    static void reset() throws Exception {
        ROOT.mkdirs();
        FileUtils.cleanDirectory(ROOT);
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(ROOT.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        AdsHelper.interstitialAd = null;
        AdsHelper.saveRewardedAd = null;
        AdsHelper.rewardedAd = null;
        DownloadDialog.adCounter = 1;
        DownloadDialog.saveRewardEarned = false;
        DownloadDialog.shareRewardEarned = false;
        SplashActivity.adsCache.clear();
        MultiSelectActions.actionMode = null;
        MultiSelectActions.selectionActive = false;
        MultiSelectActions.selectedPaths.clear();
        Host.startWeb();
        Host.installProviders();
    }

    static File statuses(String app) {
        return new File(ROOT, app + "/Media/.Statuses");
    }

    /** Copies the sample (sample.jpg / sample.mp4) to dir/name, last modified {@code minute} minutes into the epoch day. */
    static File put(File dir, String name, int minute) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.copy(new File(MEDIA, "sample" + name.substring(name.lastIndexOf('.'))).toPath(), file.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        file.setLastModified(1_600_000_000_000L + minute * 60_000L);
        return file;
    }

    static File saved(String publicDir) {
        return new File(new File(ROOT, publicDir), "Status Downloader");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code done} holds (ffmpeg and network answers come from other threads); at most ~12 s. */
    static void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    /** A finger's tap on the grid's row {@code position}, as RecyclerTouchListener sees it. */
    static void tap(RecyclerView grid, int position) {
        View child = grid.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger held on row {@code position} until the long press fires. */
    static void longPress(RecyclerView grid, int position) {
        View child = grid.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0));
        idle();
    }

    /** Loads a rewarded ad the way SaveMediaAction / ShareMediaAction reload theirs ("REWARDED" / "REWARDED1"). */
    static RewardedInterstitialAd rewarded() {
        RewardedInterstitialAd[] ad = new RewardedInterstitialAd[1];
        RewardedInterstitialAd.load(RuntimeEnvironment.getApplication(), "rewarded-unit", new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd loaded) {
                        ad[0] = loaded;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                    }
                });
        idle();
        return ad[0];
    }
}
