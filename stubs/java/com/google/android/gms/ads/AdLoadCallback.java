// Stand-in for Google Mobile Ads (play-services-ads 20.x API): the load callback the full-screen ads' callbacks extend.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
