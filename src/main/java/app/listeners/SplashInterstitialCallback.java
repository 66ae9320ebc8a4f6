package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;

import java.util.Map;

import app.ads.util.AdViewUtils;
import app.download2.AdsHelper;

public class SplashInterstitialCallback extends e.k.b.c.a.l_2 {
    public final SplashAdLoader parent;

    public SplashInterstitialCallback(SplashAdLoader p) {
        parent = p;
    }

    /**
     * The dashboard starts and the splash activity finishes before the reload, so navigation never
     * waits on the ad.
     */
    @Override
    public void a() {
        parent.activity.startActivity(new Intent(parent.activity, DashboardActivity.class));
        parent.activity.finish();
        Map<String, Object> map = null;
        if (SplashActivity.adsMap.size() > 0) {
            String AdConstants = "INTERSTITIAL1";
            if (SplashActivity.adsMap.containsKey(AdConstants)) {
                if (SplashActivity.adsMap.containsKey(AdConstants)) {
                    map = (Map<String, Object>) SplashActivity.adsMap.get(AdConstants);
                }
                // Same lookup as SplashAdLoader: without an "INTERSTITIAL1" entry nothing loads
                // and AdsHelper.interstitialAd keeps its previous value.
                if (map != null) {
                    AdConstants = "INTER";
                    Log.e("onSuccess: ", AdViewUtils.startBuilder(AdConstants).append(AdsHelper.getValue("adsId", map)).toString());
                    e.k.b.c.a.a0.a_2.a(parent.activity, AdsHelper.getValue("adsId", map), new e.k.b.c.a.f_2(new e.k.b.c.a.f_2.a_2()), new e.k.b.c.a.a0.b_2() {
                        @Override
                        public void a(e.k.b.c.a.m_2 error) {
                            Log.i("TAG", error.b);
                            AdsHelper.interstitialAd = null;
                        }

                        @Override
                        public void b(Object ad) {
                            AdsHelper.interstitialAd = (e.k.b.c.a.a0.a_2) ad;
                            Log.i("TAG", "onAdLoaded");
                        }
                    });
                }
            }
        }
    }
}
