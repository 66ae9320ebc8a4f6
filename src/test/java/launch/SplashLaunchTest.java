/*
 * Drives SplashActivity's start-up. A launcher start goes fullscreen, fills the static adsCache
 * from the ads request, and loads an interstitial and two rewarded ads into AdsHelper's static
 * fields. About five seconds later it opens DashboardActivity, with the interstitial carrying
 * SplashInterstitialCallback, and finishes. The static ad state is cleared before each test. Two
 * tests pass hand-written JSON straight to ApiRequest.handleResponse, to check which ad rows are
 * kept and which answers reach onFailure. The offline test also checks that a failed ads request
 * still reaches the dashboard.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.WindowManager;

import app.download2.AdsHelper;
import app.download2.ApiRequest;
import app.listeners.SplashAdLoader;
import app.listeners.SplashInterstitialCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class SplashLaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    @Before
    public void freshAds() {
        SplashActivity.adsCache.clear();
        AdsHelper.interstitialAd = null;
        AdsHelper.saveRewardedAd = null;
        AdsHelper.rewardedAd = null;
    }

    private SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Neither Wi-Fi nor mobile data is connected. */
    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    @Test
    public void launchKeepsAdsThenOpensDashboardThroughInterstitial() {
        Host.installProviders();
        SplashActivity splash = launch();
        // The fullscreen bit must already be set on the window right after setup.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Host.settle(Duration.ofSeconds(1));
        // Only these five keys, in this order, are kept from the stub server's ads answer.
        assertEquals(Arrays.asList("INTERSTITIAL1", "INTERSTITIAL3", "NATIVE1", "REWARDED", "REWARDED1"),
                Arrays.asList(SplashActivity.adsCache.keySet().toArray()));
        InterstitialAd shown = AdsHelper.interstitialAd;
        assertNotNull(shown);
        // The rewarded ads that "watch video" shows are loaded at the start too.
        assertNotNull(AdsHelper.saveRewardedAd);
        assertNotNull(AdsHelper.rewardedAd);
        // One second in, the ads are loaded but nothing has been opened yet.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Five more seconds, six in all, are enough for the splash to move on to the dashboard.
        Host.settle(Duration.ofSeconds(5));
        assertTrue(shown.getFullScreenContentCallback() instanceof SplashInterstitialCallback);
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlyActiveAdRowsAreKept() throws Exception {
        // The activity is built but not set up, so its start-up does not run; the response is
        // handled by the request alone.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        offline();
        ApiRequest request = new ApiRequest(splash, "ads_api.php", new LinkedHashMap<>(), 1, false, new SplashAdLoader(splash));
        // Rows whose isActive is "1" or 1 are kept, while "0", 0 and a missing value are dropped:
        // of ON, OFF, NUMBER, ZERO and UNSET, only ON and NUMBER remain, in that order.
        request.handleResponse(new JSONObject("{\"Status\":1,\"Message\":\"Success\",\"data\":["
                + "{\"adsName\":\"ON\",\"adsId\":\"a\",\"isActive\":\"1\"},"
                + "{\"adsName\":\"OFF\",\"adsId\":\"b\",\"isActive\":\"0\"},"
                + "{\"adsName\":\"NUMBER\",\"adsId\":\"c\",\"isActive\":1},"
                + "{\"adsName\":\"ZERO\",\"adsId\":\"d\",\"isActive\":0},"
                + "{\"adsName\":\"UNSET\",\"adsId\":\"e\"}]}"));
        assertEquals(Arrays.asList("ON", "NUMBER"), Arrays.asList(SplashActivity.adsCache.keySet().toArray()));
        // The splash's own list receives the same two rows that went into the cache.
        assertEquals(2, splash.list.size());
    }

    @Test
    public void failedAdsRequestStillReachesDashboard() throws Exception {
        Host.installProviders();
        offline();
        SplashActivity offline = launch();
        // Offline, the ads request fails and the cache stays empty, yet after five seconds the
        // dashboard still opens and the splash finishes.
        Host.settle(Duration.ofSeconds(5));
        assertTrue(SplashActivity.adsCache.isEmpty());
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());

        // An answer the backend refuses, or one that cannot be read, is a failure told to the listener.
        final int[] failures = {0};
        ApiRequest request = new ApiRequest(offline, "ads_api.php", null, 1, false, new ApiRequest.Listener() {
            @Override
            public void onSuccess(Map<String, Object> response, List<Map<String, Object>> data, int status, String message) {
            }

            @Override
            public void onFailure(int status, String message) {
                failures[0]++;
            }
        });
        // A Status of "0" counts as refused, and its Message is shown as the toast.
        request.handleResponse(new JSONObject("{\"Status\":\"0\",\"Message\":\"Blocked\"}"));
        assertEquals("Blocked", ShadowToast.getTextOfLatestToast());
        // A Status of "1" with no data cannot be read, and the generic timeout text is shown
        // instead.
        request.handleResponse(new JSONObject("{\"Status\":\"1\"}"));
        assertEquals("Server time out please try again", ShadowToast.getTextOfLatestToast());
        // onFailure must have run exactly three times by this point.
        assertEquals(3, failures[0]);
    }
}
