// Stand-in for Google Mobile Ads (play-services-ads 20.x API): the reward of a rewarded ad (the stand-in gives 1 "reward").
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
