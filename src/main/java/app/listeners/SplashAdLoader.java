/*
 * Handles the splash screen's ad-config request. On success, it keeps each row whose isActive
 * value parses to exactly 1, adding it to the activity's list and to the static adsCache keyed by
 * adsName. If an INTERSTITIAL1 entry exists, it starts loading an interstitial into
 * AdsHelper.interstitialAd. It then loads rewarded ads and posts ActivityFinishRunnable after 5000
 * ms. On failure, it only posts OpenDashboardRunnable after the same delay.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellarex.statusdownloader.Activity.SplashActivity;

import java.util.List;
import java.util.Map;

import app.ads.util.AdViewUtils;
import app.download2.AdsHelper;
import app.download2.ApiRequest;

public class SplashAdLoader implements ApiRequest.Listener {

    public final SplashActivity activity;

    public SplashAdLoader(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onSuccess(Map<String, Object> response, List<Map<String, Object>> data, int status, String message) {
        Map<String, Object> map = null;
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Map<String, Object> row = data.get(i);
                double isActive;
                // An empty isActive counts as 0. Text that is not a number makes parseDouble throw
                // NumberFormatException, which ends onSuccess before the delayed step is posted.
                if (AdsHelper.getValue("isActive", row).isEmpty()) {
                    isActive = 0.0d;
                } else {
                    isActive = Double.parseDouble(AdsHelper.getValue("isActive", row));
                }
                // Only exactly 1 keeps a row. adsCache is keyed by adsName, so a later row with the
                // same name replaces an earlier one, while list keeps both.
                if (isActive == 1.0d) {
                    activity.list.add(row);
                    SplashActivity.adsCache.put(AdsHelper.getValue("adsName", row), row);
                }
            }
            // adsCache is static, so entries kept by an earlier call in the same process also
            // count here.
            if (SplashActivity.adsCache.size() > 0) {
                String adKey = "INTERSTITIAL1";
                if (SplashActivity.adsCache.containsKey(adKey)) {
                    if (SplashActivity.adsCache.containsKey(adKey)) {
                        map = (Map<String, Object>) SplashActivity.adsCache.get(adKey);
                    }
                    if (map != null) {
                        // adKey is reused only to build the log text: the prefix, then the ad id.
                        adKey = "INTER";
                        Log.e("onSuccess: ", AdViewUtils.newBuilderFrom(adKey).append(AdsHelper.getValue("adsId", map)).toString());
                        // The load is asynchronous, and the 5000 ms post below does not wait for
                        // it. AdsHelper.interstitialAd may still hold its old value when the
                        // delayed step runs.
                        InterstitialAd.load(activity, AdsHelper.getValue("adsId", map), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                Log.i("TAG", error.getMessage());
                                // A failed load leaves interstitialAd null, which marks that no ad
                                // is ready.
                                AdsHelper.interstitialAd = null;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                AdsHelper.interstitialAd = ad;
                                Log.i("TAG", "onAdLoaded");
                            }
                        });
                    }
                }
            }
        }
        AdsHelper.loadRewardedAds(activity);
        new Handler().postDelayed(new ActivityFinishRunnable(this), 5000);
    }

    @Override
    public void onFailure(int status, String message) {
        new Handler().postDelayed(new OpenDashboardRunnable(this), 5000);
    }
}
