package app.download2;

import com.vellarex.statusdownloader.Utils.AppOpenManager;

import e.k.b.c.a.a_2;
import e.k.b.c.a.l_2;

/**
 * An AppOpenAdCallback to keep track of the App Open Ads lifecycle.
 */
public class AppOpenAdCallback extends l_2 {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    /**
     * Clears the shown ad and the static flag before loading, so the next ad can be shown.
     */
    @Override
    public void a() {
        // Drop the shown ad and load the next one.
        manager.appOpenAd = null;
        AppOpenManager.adShown = false;
        manager.loadAd();
    }

    /**
     * Load errors are ignored and leave all state unchanged.
     */
    @Override
    public void b(a_2 loadAdError) {
    }

    /**
     * The flag is static, so every AppOpenManager sees it.
     */
    @Override
    public void c() {
        // Marks the ad as showing.
        AppOpenManager.adShown = true;
    }
}
