// Stand-in for Google Mobile Ads (play-services-ads 20.x API): the reward listener of rewarded ads (called before dismissal).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
