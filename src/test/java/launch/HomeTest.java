/*
 * Opens MainActivity against the stub web server with an empty ads cache, no interstitial and
 * storage permissions granted, then lets it settle for a second. It checks the titles of the
 * slider and grid sections, the grid's 14 items, and that four seconds of looper time move the
 * slider one page. It then checks that the first grid item starts WhatsappActivity and that the
 * third slide, a link, opens its address.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MainImageAdapter;
import app.adapters.SliderAdapter;
import app.download2.AdsHelper;

import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.Activity.WhatsappActivity;
import com.vellarex.statusdownloader.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    @Test
    public void homeBuildsSliderAndGridAndOpensWhatAnItemNames() {
        SplashActivity.adsCache.clear();
        AdsHelper.interstitialAd = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.installProviders();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Settling lets the server's answers fill the slider and grid before any view is checked.
        Host.settle(Duration.ofSeconds(1));

        assertEquals("Featured", ((TextView) home.adContainer.getChildAt(0).findViewById(R.id.tvSocialMedia)).getText().toString());
        assertEquals("Downloaders", ((TextView) home.mainLayout.getChildAt(0).findViewById(R.id.tvRecMain)).getText().toString());
        assertEquals(14, home.contentAdapter.getItemCount());
        int page = home.viewPager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The slider must move forward by exactly one page during those four seconds.
        assertEquals(page + 1, home.viewPager.getCurrentItem());

        ((MainImageAdapter.MainImageViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0)).image.performClick();
        assertEquals(WhatsappActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The third slide is a link.
        home.viewPager.setCurrentItem(2, false);
        // The jump has to be laid out before the third slide's holder exists; ViewPager2 keeps its
        // pages in the RecyclerView that is its first child, which the next line reaches.
        shadowOf(Looper.getMainLooper()).idle();
        ((SliderAdapter.SliderHolder) ((RecyclerView) home.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(2)).image.performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        // A link slide starts an intent that carries only the address, so its data string is what
        // gets checked.
        assertEquals("https://appsite.example/", link.getDataString());
    }
}
