// Stand-in for Google Mobile Ads (play-services-ads 20.x API): the full-screen ad events (a shown stand-in ad reports shown, then dismissed).
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
