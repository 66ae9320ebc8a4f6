/*
 * Keeps the latest loaded interstitial in the static AdsHelper.interstitialAd. A failed load
 * leaves that field as it was.
 */
package app.listeners;

import app.download2.AdsHelper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.vellarex.statusdownloader.Activity.DashboardActivity;

public class DashboardAdLoader extends InterstitialAdLoadCallback {

    public DashboardAdLoader(DashboardActivity dashboardActivity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Stores interstitialAd as the shared interstitial and registers DashboardAdCallback to clear it again once
     * it is shown.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdsHelper.interstitialAd = interstitialAd;
        InterstitialAd mInterstitialAd = AdsHelper.interstitialAd;
        // The callback is attached at load time, before any show, so the show event reaches
        // DashboardAdCallback and empties the shared field.
        mInterstitialAd.setFullScreenContentCallback(new DashboardAdCallback(this));
    }
}
