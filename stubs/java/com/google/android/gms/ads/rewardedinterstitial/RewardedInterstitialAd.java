// Stand-in for Google Mobile Ads (play-services-ads 20.x API): a plain RewardedInterstitialAd: load with an ad unit id calls onAdLoaded (on the main looper), an empty or null id onAdFailedToLoad; show() reports shown, the reward, then dismissed, on the main looper.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.StandInAds;

public class RewardedInterstitialAd extends StandInAds.FullScreenAd {
    protected RewardedInterstitialAd() {
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final RewardedInterstitialAdLoadCallback loadCallback) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAds.isValidAdUnitId(adUnitId)) {
                    loadCallback.onAdLoaded(new RewardedInterstitialAd());
                } else {
                    loadCallback.onAdFailedToLoad(StandInAds.invalidAdUnitId());
                }
            }
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showAd(listener);
    }
}
