/*
 * Opens DashboardActivity against the stub web server that Host starts once for the class, lets it
 * settle for a second, and checks what it builds from the server's answers. One test checks the
 * sections, the list and native ad, the two auto-advancing pagers, and that a tapped list item
 * starts MainActivity. The other checks the exit sheet that back opens, with its rate, cancel and
 * exit rows. Before each test the static ads cache and interstitial are reset and storage
 * permissions are granted.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.adapters.StatusImageAdapter;
import app.download2.AdsHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    @Before
    public void splashAds() {
        SplashActivity.adsCache.clear();
        // The cache is static, so it is cleared and then given a single native ad entry before
        // every test.
        SplashActivity.adsCache.put("NATIVE1", Collections.singletonMap("adsId", "ca-app-pub-0000000000000000/0000000003"));
        AdsHelper.interstitialAd = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private DashboardActivity open() {
        Host.installProviders();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, new Intent(app, DashboardActivity.class)).setup().get();
        // One second of settling lets the server's answers arrive and their posted work run before
        // any view is checked.
        Host.settle(Duration.ofSeconds(1));
        return dashboard;
    }

    private static String title(View section, int id) {
        return ((TextView) section.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardBuildsServerSectionsAndOpensTappedItem() {
        DashboardActivity dashboard = open();
        assertEquals("Sponsored", title(dashboard.nativeAdsLayout.getChildAt(0), R.id.tvSocialMedia));
        // The three sections appear in this order: social media, tools, then our apps.
        assertEquals(3, dashboard.mainLayout.getChildCount());
        assertEquals("Social media", title(dashboard.mainLayout.getChildAt(0), R.id.tvSocialMedia));
        assertEquals("Tools", title(dashboard.mainLayout.getChildAt(1), R.id.tvRecMain));
        assertEquals("Our apps", title(dashboard.mainLayout.getChildAt(2), R.id.tvSocialMedia));
        assertEquals(3, dashboard.listAdapter.getItemCount());
        assertEquals("Stand-in ad", title(dashboard.nativeAdFrame, R.id.ad_headline));

        int nativePage = dashboard.viewPager.getCurrentItem(), socialPage = dashboard.viewPagerSecond.getCurrentItem();
        // Four seconds of main-looper time must move each pager forward by exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(nativePage + 1, dashboard.viewPager.getCurrentItem());
        assertEquals(socialPage + 1, dashboard.viewPagerSecond.getCurrentItem());

        ((StatusImageAdapter.StatusImageViewHolder) dashboard.recyclerView.findViewHolderForAdapterPosition(0)).image.performClick();
        // Tapping the first list item must start MainActivity; only the target class is checked.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitSheetWithRateExitAndCancel() {
        DashboardActivity dashboard = open();
        dashboard.onBackPressed();
        // The sheet is shown through posted work, so the looper is idled before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialog sheet = dashboard.exitDialog;
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.txtRate).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate row opens the store page for the app's own package.
        assertEquals("market://details?id=com.vellarex.statusdownloader", rate.getDataString());

        sheet.findViewById(R.id.txtCancel).performClick();
        // One second lets the dismissal finish; cancel must close the sheet without finishing the
        // dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sheet.isShowing());
        assertFalse(dashboard.isFinishing());

        // A second back press shows the same exitDialog object again.
        dashboard.onBackPressed();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.txtExit).performClick();
        // Exit is the only row that finishes the dashboard.
        assertTrue(dashboard.isFinishing());
    }
}
