/*
 * Tests a short-video screen that has a backend slider and a native ad. A link's video is saved to
 * Movies, the slider pages forward by itself as the main looper runs, and a cached NATIVE1 ad id
 * makes a native ad fill its placeholder. Each slider section built from a response pages only its
 * own slides. SplashActivity.adsCache is shared static state, so the After method removes NATIVE1
 * to keep later tests free of the ad.
 */
package links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.vellarex.statusdownloader.Activity.RoposoActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import app.adapters.SliderAdapter;
import app.listeners.SliderResponseListener;
import app.model.PreviewRecord;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class RoposoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void web() {
        Host.startWeb();
    }

    @After
    public void noNativeAd() {
        SplashActivity.adsCache.remove("NATIVE1");
    }

    private RoposoActivity open() {
        Host.installProviders();
        // Providers are installed before every build, as the screen's downloads and lookups
        // expect.
        return Robolectric.buildActivity(RoposoActivity.class, new Intent(app, RoposoActivity.class)).setup().get();
    }

    @Test
    public void linkVideoIsSavedAsRoposoMovieThenTheOptions() throws Exception {
        RoposoActivity a = open();
        ((EditText) a.findViewById(R.id.et_link)).setText("https://www.roposo.com/story/sample/");
        a.findViewById(R.id.btnDownload).performClick();
        // The saved video must be named ROPOSO_ plus 13 digits in Movies.
        Ui.saved(Ui.publicDir(Environment.DIRECTORY_MOVIES), "\\.ROPOSO_\\d{13}\\.mp4", "sample.mp4");
        Ui.until("the save options", () -> ShadowDialog.getLatestDialog().findViewById(R.id.relWaterMarkAdd).getVisibility() == View.VISIBLE);
    }

    @Test
    public void backendSliderAdvancesByItselfAndTheNativeAdFillsItsPlaceholder() {
        RoposoActivity a = open();
        LinearLayout sliders = a.findViewById(R.id.linMainAds);
        // The adapter must hold at least three items so that two forward steps can be seen.
        Ui.until("the slider", () -> sliders.getChildCount() == 1 && a.autoScrollViewPager.getAdapter().getItemCount() >= 3);
        assertNotNull(Ui.withText(sliders, "Featured"));
        assertEquals(0, a.autoScrollViewPager.getCurrentItem());
        // Each 4.1-second idle of the main looper must advance the pager by exactly one page, from
        // 0 to 1 and then to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(1, a.autoScrollViewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(2, a.autoScrollViewPager.getCurrentItem());

        // Putting an ad id in the shared cache before the second screen is built makes that screen
        // load a native ad into its placeholder and show it.
        SplashActivity.adsCache.put("NATIVE1", Collections.singletonMap("adsId", "ca-app-pub-3940256099942544/2247696110"));
        RoposoActivity withAd = open();
        FrameLayout placeholder = withAd.findViewById(R.id.fl_adplaceholder);
        Ui.until("the native ad", () -> placeholder.getChildCount() == 1);
        assertNotNull(Ui.withText(placeholder, "Stand-in ad"));
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }

    @Test
    public void eachBackendSliderPagesOnlyItsOwnSlides() throws Exception {
        RoposoActivity a = open();
        LinearLayout sliders = a.findViewById(R.id.linMainAds);
        Ui.until("the slider", () -> sliders.getChildCount() == 1);
        // A response holding two SLIDER entries, passed straight to the listener, appends one view
        // for each entry after the existing slider, giving three children; each view's pager must
        // hold only its own image names.
        new SliderResponseListener(a, a.getLayoutInflater()).onResponse(new JSONObject("{\"Status\":\"1\",\"Message\":\"Success\",\"data\":["
                + "{\"type\":\"SLIDER\",\"title\":\"One\",\"sliderdata\":[" + slide("a1") + "," + slide("a2") + "]},"
                + "{\"type\":\"SLIDER\",\"title\":\"Two\",\"sliderdata\":[" + slide("b1") + "]}]}"));
        assertEquals(3, sliders.getChildCount());
        assertEquals(new TreeSet<>(Arrays.asList("a1", "a2")), slides(sliders.getChildAt(1)));
        assertEquals(new TreeSet<>(Arrays.asList("b1")), slides(sliders.getChildAt(2)));
    }

    private static String slide(String name) {
        // Builds one slide's JSON, with the given name as img_url, an empty url and zero clicks.
        return "{\"img_url\":\"" + name + "\",\"url\":\"\",\"browsertype\":\"APP\",\"screentype\":\"\",\"sponsored\":\"0\",\"sliderclicks\":\"0\"}";
    }

    /** The image names a slider view's pager pages through. */
    private static Set<String> slides(View slider) {
        // A TreeSet makes the comparison ignore the adapter's order, and it collapses any repeated
        // names.
        Set<String> names = new TreeSet<>();
        for (PreviewRecord record : ((SliderAdapter) ((ViewPager2) slider.findViewById(R.id.viewPagerImageSlider)).getAdapter()).items) {
            names.add(record.name);
        }
        return names;
    }
}
