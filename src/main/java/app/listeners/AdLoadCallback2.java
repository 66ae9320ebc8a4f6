package app.listeners;

import app.download2.AdsHelper;

import com.vellarex.statusdownloader.Activity.DashboardActivity;

public class AdLoadCallback2 extends e.k.b.c.a.f0.b_2 {
    public AdLoadCallback2(DashboardActivity dashboardActivity) {
    }

    /**
     * Load errors are ignored, so AdsHelper.interstitialAd keeps whatever value it had before.
     */
    @Override
    public void a(e.k.b.c.a.m_2 error2) {
    }

    @Override
    public void b(Object obj) {
        // The loaded ad replaces the shared AdsHelper slot before its full-screen callback is
        // attached.
        AdsHelper.interstitialAd = (e.k.b.c.a.f0.a_2) obj;
        AdsHelper.interstitialAd.b(new FullScreenAdCallback(this));
    }
}
