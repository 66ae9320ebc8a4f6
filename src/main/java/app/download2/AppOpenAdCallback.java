package app.download2;

import com.vellarex.statusdownloader.Utils.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An AppOpenAdCallback to keep track of the App Open Ads lifecycle.
 */
public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    /**
     * Clears the shown ad and the static flag before loading, so the next ad can be shown.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Drop the shown ad and load the next one.
        manager.appOpenAd = null;
        AppOpenManager.adShown = false;
        manager.loadAd();
    }

    /**
     * Load errors are ignored and leave all state unchanged.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /**
     * The flag is static, so every AppOpenManager sees it.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Marks the ad as showing.
        AppOpenManager.adShown = true;
    }
}
