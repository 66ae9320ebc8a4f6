// Stand-in for Google Mobile Ads (play-services-ads 20.x API): the load callback of RewardedInterstitialAd.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
