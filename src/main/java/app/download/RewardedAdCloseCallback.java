/*
 * Clears the shared AdsHelper.rewardedAd slot when a rewarded interstitial starts showing;
 * ShareMediaAction attaches it to each ad it preloads into that slot.
 */
package app.download;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.download2.AdsHelper;

/**
 * The constructor argument is not kept. The only effect is that onAdShowedFullScreenContent()
 * clears AdsHelper.rewardedAd.
 */
public class RewardedAdCloseCallback extends FullScreenContentCallback {
    public RewardedAdCloseCallback(RewardedInterstitialAdLoadCallback callback) {

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The slot is emptied on show, not on dismiss, so it is already empty while the ad is on
        // screen.
        AdsHelper.rewardedAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
    }
}
