package app.listeners;

import app.download2.AdsHelper;

import com.vellarex.statusdownloader.Activity.DashboardActivity;

public class DashboardAdLoader extends e.k.b.c.a.f0.b_2 {

    public DashboardAdLoader(DashboardActivity dashboardActivity) {
    }

    @Override
    public void a(e.k.b.c.a.m_2 loadAdError) {
    }

    /**
     * Stores obj as the shared interstitial, which must be an a_2, and registers AdLoadCallback to
     * clear it again in c().
     */
    @Override
    public void b(Object obj) {
        AdsHelper.interstitialAd = (e.k.b.c.a.f0.a_2) obj;
        e.k.b.c.a.f0.a_2 mInterstitialAd = AdsHelper.interstitialAd;
        mInterstitialAd.b(new AdLoadCallback(this));
    }
}
