package app.listeners;

import app.download2.AdsHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAdCallback extends FullScreenContentCallback {
    public InterstitialAdCallback(SecondInterstitialLoader loader) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    /**
     * Clears AdsHelper.secondInterstitialAd when the ad is shown; dismissal and show
     * failures do nothing.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        AdsHelper.secondInterstitialAd = null;
    }
}
