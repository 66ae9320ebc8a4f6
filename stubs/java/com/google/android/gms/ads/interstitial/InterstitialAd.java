// Stand-in for Google Mobile Ads (play-services-ads 20.x API): a plain InterstitialAd: load with an ad unit id calls onAdLoaded (on the main looper), an empty or null id onAdFailedToLoad; show() reports shown, then dismissed, on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.StandInAds;

public class InterstitialAd extends StandInAds.FullScreenAd {
    protected InterstitialAd() {
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAds.isValidAdUnitId(adUnitId)) {
                    loadCallback.onAdLoaded(new InterstitialAd());
                } else {
                    loadCallback.onAdFailedToLoad(StandInAds.invalidAdUnitId());
                }
            }
        });
    }

    public void show(Activity activity) {
        showAd(null);
    }
}
