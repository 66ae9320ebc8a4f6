package app.download;

import android.app.Activity;
import android.view.View;

import app.download2.AdsHelper;

public final class ShowAdThenDownloadListener implements View.OnClickListener {
    public final DownloadDialog owner;
    public final String path;
    public final String mediaType;

    // Shows the rewarded ad that SaveMediaAction loaded ("REWARDED") before saving when one is
    // loaded, otherwise saves right away.
    @Override
    public final void onClick(View view) {
        if (AdsHelper.saveRewardedAd != null) {
            // With an ad present, saving is left to SaveMediaAction and saveFile is not called
            // here. The callback is set before show, so it is in place when the ad closes.
            AdsHelper.saveRewardedAd.setFullScreenContentCallback(new SaveMediaAction(owner, path, mediaType));
            AdsHelper.saveRewardedAd.show((Activity) owner.context, SaveRewardListener.instance);

        } else {
            owner.saveFile(path, mediaType);


        }
    }

    /**
     * The arguments are (dialog, path, mediaType), the reverse of DownloadFileClickListener's
     * order.
     */
    public ShowAdThenDownloadListener(DownloadDialog downloadDialog, String path, String mediaType) {
        this.owner = downloadDialog;
        this.path = path;
        this.mediaType = mediaType;
    }
}
