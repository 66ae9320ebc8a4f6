/*
 * Receives the result of an interstitial ad load. A loaded ad is stored in the static
 * AdsHelper.interstitialAd and given a FullScreenAdCallback built from this loader. A failed load
 * is ignored, so any stored ad stays, and the activity passed to the constructor is not kept.
 */
package app.listeners;

import app.download2.AdsHelper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.vellarex.statusdownloader.Activity.DashboardActivity;

public class DashboardReloadAdLoader extends InterstitialAdLoadCallback {
    public DashboardReloadAdLoader(DashboardActivity dashboardActivity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdsHelper.interstitialAd = interstitialAd;
        AdsHelper.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }
}
