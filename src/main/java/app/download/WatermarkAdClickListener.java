package app.download;

import android.app.Activity;
import android.view.View;

import action.StatusAction;
import app.download2.AdsHelper;

public final class WatermarkAdClickListener implements View.OnClickListener {
    public final DownloadDialog owner;
    public final String path;
    public final String mediaType;
    public final StatusAction shareTarget;
    public final String appName;
    /**
     * Only changes behaviour when appName is exactly "Insta".
     */
    public final boolean directShare;

    // Shows the rewarded ad that ShareMediaAction loaded ("REWARDED1") before sharing when one is
    // loaded, otherwise shares right away.
    @Override
    public final void onClick(View view) {
        if (AdsHelper.rewardedAd != null) {
            // With an ad present, sharing is left to ShareMediaAction and addWatermarkAndShare is
            // not called here. The callback is set before show, so it is in place when the ad
            // closes.
            AdsHelper.rewardedAd.setFullScreenContentCallback(new ShareMediaAction(owner, path, mediaType, shareTarget, appName, directShare));
            // Passes ShareRewardListener, which sets shareRewardEarned rather than the
            // save-reward flag.
            AdsHelper.rewardedAd.show((Activity) owner.context, ShareRewardListener.instance);

        } else {
            owner.addWatermarkAndShare(path, mediaType, shareTarget, appName, directShare);

        }
    }

    public WatermarkAdClickListener(DownloadDialog downloadDialog, String path, String mediaType,
                              StatusAction shareTarget, String appName, boolean directShare) {
        this.owner = downloadDialog;
        this.path = path;
        this.mediaType = mediaType;
        this.shareTarget = shareTarget;
        this.appName = appName;
        this.directShare = directShare;
    }
}
