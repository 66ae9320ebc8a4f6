/*
 * Single shared reward listener; when the user earns the reward on the save rewarded ad, it sets
 * DownloadDialog.saveRewardEarned to true.
 */
package app.download;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class SaveRewardListener implements OnUserEarnedRewardListener {
    public static final SaveRewardListener instance = new SaveRewardListener();

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        DownloadDialog.saveRewardEarned = true;
    }
}
