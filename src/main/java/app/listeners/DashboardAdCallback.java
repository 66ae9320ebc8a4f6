package app.listeners;

import app.download2.AdsHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class DashboardAdCallback extends FullScreenContentCallback {
    public DashboardAdCallback(DashboardAdLoader loader) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    /**
     * Drops the shared AdsHelper.interstitialAd reference once the ad is shown; dismissal and
     * show failures do nothing.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        AdsHelper.interstitialAd = null;
    }
}
