/*
 * Single shared listener that WatermarkAdClickListener passes when showing the share rewarded ad;
 * an earned reward sets DownloadDialog.shareRewardEarned to true.
 */
package app.download;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class ShareRewardListener implements OnUserEarnedRewardListener {
    public static final ShareRewardListener instance = new ShareRewardListener();

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        DownloadDialog.shareRewardEarned = true;
    }
}
