package app.download;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class AdLoadedListener implements OnUserEarnedRewardListener {
    public static final AdLoadedListener instance = new AdLoadedListener();

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        // Only sets the flag to true; nothing here clears it.
        DownloadDialog.firstAdLoaded = true;
    }
}
