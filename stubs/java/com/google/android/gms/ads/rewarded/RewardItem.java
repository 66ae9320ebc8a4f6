// Stand-in for Google Mobile Ads (play-services-ads 20.x API): the reward of a rewarded ad (carries nothing here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
