// Stand-in for Google Mobile Ads (play-services-ads 20.x API): the ad events listener of AdLoader (all no-ops until overridden).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
