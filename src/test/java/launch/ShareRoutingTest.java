/*
 * Shares text to SplashActivity the way another app's ACTION_SEND would, and checks which screen
 * opens. The site named in the text picks the screen, the whole shared text is passed on under the
 * "URLShare" extra, and the splash finishes. Text with no address the splash recognises starts
 * nothing, shows a toast, and still finishes the splash. After an Instagram share, the test waits
 * six seconds to check that the splash's later ads answer opens nothing more.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.vellarex.statusdownloader.Activity.FacebookActivity;
import com.vellarex.statusdownloader.Activity.InstagramActivity;
import com.vellarex.statusdownloader.Activity.MojActivity;
import com.vellarex.statusdownloader.Activity.RoposoActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.Activity.TwitterDownload;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class ShareRoutingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    /** Shares text to the splash as another app does; returns the splash. */
    private SplashActivity share(String text) {
        // The intent is made explicit with setClass and otherwise looks like a plain-text share
        // from another app.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).setClass(app, SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private void assertOpens(Class<?> screen, String text) {
        SplashActivity splash = share(text);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The shared text is the failure message, so a failed check names the input that went
        // wrong.
        assertEquals(text, screen.getName(), next.getComponent().getClassName());
        assertEquals(text, next.getStringExtra("URLShare"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sharedInstagramLinkOpensInstagramScreen() {
        Host.installProviders();
        assertOpens(InstagramActivity.class, "https://www.instagram.com/p/SAMPLE/");
        // The splash's ads request still answers, but nothing opens over the shared link's screen.
        Host.settle(Duration.ofSeconds(6));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sharedTextIsRoutedByItsSite() {
        Host.installProviders();
        // Offline, so that no ads answer arrives after this test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertOpens(FacebookActivity.class, "https://www.facebook.com/watch/?v=1");
        // The address need not start the text, and an fb.watch address routes to the same screen
        // as facebook.com.
        assertOpens(FacebookActivity.class, "Look https://fb.watch/sample/");
        assertOpens(RoposoActivity.class, "https://www.roposo.com/story/sample");
        assertOpens(TwitterDownload.class, "https://twitter.com/a/status/1");
        assertOpens(MojActivity.class, "https://mojapp.in/sample");

        SplashActivity splash = share("just some words");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Please share valid URL!!", ShadowToast.getTextOfLatestToast());
        // The splash finishes even when it opens nothing.
        assertTrue(splash.isFinishing());
    }
}
