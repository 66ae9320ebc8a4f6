/*
 * Checks that an item's key picks the same screen through three paths: MenuClickListener on a
 * StatusImageAdapter row, RowNavigationListener on a MainImageAdapter row, and ItemClickAction's
 * interstitial-dismissed callback on the same grid row. tap builds a one-item adapter of each kind
 * and fires the three paths in turn. After each one, outcome() reads the next started intent or
 * the latest toast and resets toasts, so each path's result stays separate. Fourteen keys are
 * tried. A lowercase key shows a toast, and a keyless item with a link opens the link except after
 * the interstitial.
 */
package launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.adapters.ItemClickAction;
import app.adapters.MainImageAdapter;
import app.adapters.MenuClickListener;
import app.adapters.RowNavigationListener;
import app.adapters.StatusImageAdapter;
import app.download2.AdsHelper;
import app.model.MediaSource;
import app.model.ShareTarget;

import com.vellarex.statusdownloader.Activity.BusinessActivity;
import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.Activity.DownloadedActivity;
import com.vellarex.statusdownloader.Activity.FacebookActivity;
import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;
import com.vellarex.statusdownloader.Activity.FirstPageActivity;
import com.vellarex.statusdownloader.Activity.GBActivity;
import com.vellarex.statusdownloader.Activity.InstagramActivity;
import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.Activity.MojActivity;
import com.vellarex.statusdownloader.Activity.RoposoActivity;
import com.vellarex.statusdownloader.Activity.SettingActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.Activity.TwitterDownload;
import com.vellarex.statusdownloader.Activity.WhatsappActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The key an item names decides the screen, the same way for the dashboard list, the home grid and after an interstitial. */
@RunWith(RobolectricTestRunner.class)
public class ItemRoutingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every item uses the same image address; only the key and the link vary.
     */
    private static final String IMG = "https://media.example/img/main.png";

    /** Clicks an item with this key (and link) through each listener; returns what each started, or its toast. */
    private String[] tap(Activity host, String key, String link) {
        // Slot 0 holds the list path, slot 1 the grid click, and slot 2 the grid after an
        // interstitial closes.
        String[] seen = new String[3];
        // The ShareTarget takes the link as its second argument and the key as its eleventh; the
        // other text fields are left empty.
        StatusImageAdapter list = new StatusImageAdapter(host, Collections.singletonList(
                new ShareTarget(IMG, link, "", "", "", "", "", "", "", "", key, "0")));
        new MenuClickListener(list, 0).onClick(null);
        seen[0] = outcome();
        MainImageAdapter grid = new MainImageAdapter(host, Collections.singletonList(
                new MediaSource(IMG, link, "0", link.isEmpty() ? "APP" : "CHROME", key, 1, 1, "0")));
        new RowNavigationListener(grid, 0).onClick(null);
        seen[1] = outcome();
        // Calling the dismissed callback directly stands for an interstitial that was shown before
        // the item opens and has just closed.
        new ItemClickAction(grid, 0).onAdDismissedFullScreenContent();
        seen[2] = outcome();
        return seen;
    }

    private String outcome() {
        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // preceding path started.
        Intent next = shadowOf(app).getNextStartedActivity();
        String toast = ShadowToast.getTextOfLatestToast();
        // Resetting here stops one path's toast from being reported again for the next path.
        ShadowToast.reset();
        if (next == null) {
            return toast;
        }
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
    }

    @Test
    public void keyOpensItsScreenLinkOpensPageUnknownKeyShowsToast() {
        SplashActivity.adsCache.clear();
        // The ads cache and the interstitial are static, so both are cleared before any item is
        // tapped.
        AdsHelper.interstitialAd = null;
        // Any of the app's screens hosts the list; the settings screen asks nothing of the network.
        Activity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A LinkedHashMap keeps the keys in this order, and each key is the assertion message, so
        // a failure names the key that broke.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("WHATSAPP", WhatsappActivity.class);
        screens.put("WABUSINESS", BusinessActivity.class);
        screens.put("GBWHATSAPP", GBActivity.class);
        screens.put("INSTAGRAM", InstagramActivity.class);
        screens.put("INSTALOGIN", FirstPageActivity.class);
        screens.put("FACEBOOK", FacebookActivity.class);
        screens.put("FBLOGIN", FacebookLoginActivity.class);
        screens.put("ROPOSO", RoposoActivity.class);
        screens.put("MOJ", MojActivity.class);
        screens.put("TWITTER", TwitterDownload.class);
        screens.put("MAIN", MainActivity.class);
        screens.put("DOWNLOAD", DownloadedActivity.class);
        screens.put("SETTINGS", SettingActivity.class);
        screens.put("DASHBOARD", DashboardActivity.class);
        for (Map.Entry<String, Class<?>> key : screens.entrySet()) {
            String name = key.getValue().getName();
            // All three paths must start the screen mapped to the key, and must not show a toast
            // instead.
            assertArrayEquals(key.getKey(), new String[] {name, name, name}, tap(host, key.getKey(), ""));
        }

        String toast = "Please click on valid button!!";
        // Keys are case-sensitive: "whatsapp" matches none of the fourteen, so every path shows
        // the toast.
        assertArrayEquals(new String[] {toast, toast, toast}, tap(host, "whatsapp", ""));

        // A link item (no key) opens its link; after an interstitial it opens nothing.
        String page = Intent.ACTION_VIEW + " https://appsite.example/";
        assertArrayEquals(new String[] {page, page, null}, tap(host, "", "https://appsite.example/"));
        // After the three outcomes, no further activity is left in the queue.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
