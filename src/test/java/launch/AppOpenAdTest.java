/*
 * Checks how AppOpenManager reacts when the whole process leaves the screen and comes back. After
 * the first return, the manager holds a loaded ad and has recorded the settings screen as its
 * current activity. After the second return, that ad carries AppOpenAdCallback as its full-screen
 * callback, a different ad is held in its place, and the static adShown flag reads false.
 */
package launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.download2.AppOpenAdCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vellarex.statusdownloader.Activity.SettingActivity;
import com.vellarex.statusdownloader.AppApplicationContext;
import com.vellarex.statusdownloader.Utils.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    /** The whole app leaves the screen, then comes back, as ProcessLifecycleOwner reports it. */
    private static void backgroundThenForeground() {
        // ProcessLifecycleOwner's lifecycle is a LifecycleRegistry, so the test can push the stop
        // and start events itself; idling runs the work those events post.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void foregroundShowsLoadedAdOtherwiseLoadsOne() {
        // adShown is static, so it is set to false before the test rather than left from any
        // earlier run.
        AppOpenManager.adShown = false;
        AppOpenManager manager = ((AppApplicationContext) RuntimeEnvironment.getApplication()).appOpenManager;
        Host.installProviders();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        backgroundThenForeground();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        // The manager must point at the screen that is in front, because that is the screen it
        // would show the ad over.
        assertTrue(manager.currentActivity == screen);

        backgroundThenForeground();
        // Only showing the first ad attaches this callback, so its presence shows the second
        // return used the loaded ad before replacing it.
        assertTrue(loaded.getFullScreenContentCallback() instanceof AppOpenAdCallback);
        assertNotNull(manager.appOpenAd);
        assertNotSame(loaded, manager.appOpenAd);
        assertFalse(AppOpenManager.adShown);
    }
}
