package app.listeners;

import app.download2.AdsHelper;

public class InterstitialAdCallback extends e.k.b.c.a.l_2 {
    public InterstitialAdCallback(SecondInterstitialLoader loader) {
    }

    @Override
    public void a() {

    }

    @Override
    public void b(e.k.b.c.a.a_2 adError) {

    }

    /**
     * Clears AdsHelper.secondInterstitialAd when c() is called; a() and b() do nothing.
     */
    @Override
    public void c() {
        AdsHelper.secondInterstitialAd = null;
    }
}
