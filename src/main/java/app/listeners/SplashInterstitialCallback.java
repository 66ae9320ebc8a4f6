/*
 * Runs when the splash interstitial is closed. It opens DashboardActivity and finishes the splash
 * activity. Then, using the static adsCache that SplashAdLoader filled, it starts loading a new
 * interstitial for the INTERSTITIAL1 entry into AdsHelper.interstitialAd. A shown interstitial
 * cannot be shown again, so a separate object is needed for the next display.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;

import java.util.Map;

import app.ads.util.AdViewUtils;
import app.download2.AdsHelper;

public class SplashInterstitialCallback extends FullScreenContentCallback {
    public final SplashAdLoader parent;

    public SplashInterstitialCallback(SplashAdLoader loader) {
        parent = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Navigation happens first and does not wait for the reload, so the dashboard opens at
        // once.
        parent.activity.startActivity(new Intent(parent.activity, DashboardActivity.class));
        parent.activity.finish();
        Map<String, Object> map = null;
        if (SplashActivity.adsCache.size() > 0) {
            String adKey = "INTERSTITIAL1";
            if (SplashActivity.adsCache.containsKey(adKey)) {
                if (SplashActivity.adsCache.containsKey(adKey)) {
                    map = (Map<String, Object>) SplashActivity.adsCache.get(adKey);
                }
                // No load starts if the cache is empty or has no INTERSTITIAL1 entry.
                // interstitialAd then keeps whatever value it already held, which may be the ad
                // just dismissed.
                if (map != null) {
                    adKey = "INTER";
                    // adKey becomes the log prefix only. The ad id comes from the cached row's
                    // adsId value.
                    Log.e("onSuccess: ", AdViewUtils.newBuilderFrom(adKey).append(AdsHelper.getValue("adsId", map)).toString());
                    InterstitialAd.load(parent.activity, AdsHelper.getValue("adsId", map), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            Log.i("TAG", error.getMessage());
                            // Failure sets the shared field to null, so no stale ad object is left
                            // in it.
                            AdsHelper.interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // Success replaces the shared field, so later screens read this fresh
                            // ad.
                            AdsHelper.interstitialAd = ad;
                            Log.i("TAG", "onAdLoaded");
                        }
                    });
                }
            }
        }
    }
}
