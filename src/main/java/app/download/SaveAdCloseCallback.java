package app.download;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.download2.AdsHelper;

/**
 * The save-path twin of RewardedAdCloseCallback. The constructor argument is not kept. The only
 * effect is that onAdShowedFullScreenContent() clears AdsHelper.saveRewardedAd.
 */
public class SaveAdCloseCallback extends FullScreenContentCallback {
    public SaveAdCloseCallback(RewardedInterstitialAdLoadCallback callback) {

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdsHelper.saveRewardedAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
    }
}
