package app.listeners;

import app.download2.AdsHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback of the interstitial stored by DashboardReloadAdLoader; like DashboardAdCallback, it drops
 * the shared AdsHelper.interstitialAd once the ad is shown, so a shown ad is not shown again.
 */
public class FullScreenAdCallback extends FullScreenContentCallback {
    public FullScreenAdCallback(DashboardReloadAdLoader loader) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsHelper.interstitialAd = null;
    }
}
