package app.listeners;

import app.download2.AdsHelper;

public class AdLoadCallback extends e.k.b.c.a.l_2 {
    public AdLoadCallback(DashboardAdLoader loader) {
    }

    @Override
    public void a() {

    }

    @Override
    public void b(e.k.b.c.a.a_2 adError) {

    }

    /**
     * Drops the shared AdsHelper.interstitialAd reference once c() is called; a() and b() do
     * nothing.
     */
    @Override
    public void c() {
        AdsHelper.interstitialAd = null;
    }
}
