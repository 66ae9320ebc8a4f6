package app.listeners;

import app.download2.AdsHelper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Load callback of the second rewarded interstitial: stores the loaded ad in
 * AdsHelper.secondInterstitialAd and registers InterstitialAdCallback, which clears it again once it
 * is shown.
 */
public class SecondInterstitialLoader extends RewardedInterstitialAdLoadCallback {

    /**
     * Load errors are ignored, so AdsHelper.secondInterstitialAd keeps whatever value it had before.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        AdsHelper.secondInterstitialAd = ad;
        AdsHelper.secondInterstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
    }
}
