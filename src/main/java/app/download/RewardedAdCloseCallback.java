package app.download;

import app.download2.AdsHelper;
import e.k.b.c.a.a_2;
import e.k.b.c.a.l_2;

/**
 * The constructor argument is not kept. The only effect is that c() clears AdsHelper.rewardedAd.
 */
public class RewardedAdCloseCallback extends l_2 {
    public RewardedAdCloseCallback(e.k.b.c.a.f0.b_2 callback) {

    }

    @Override
    public void b(a_2 adError) {
    }

    @Override
    public void c() {
        AdsHelper.rewardedAd = null;
    }

    @Override
    public void a() {
    }
}
