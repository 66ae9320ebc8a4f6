package app.download;

import android.app.Activity;
import android.view.View;

import app.download2.AdsHelper;

public final class ShowAdThenDownloadListener implements View.OnClickListener {
    public final DownloadDialog owner;
    public final String path;
    public final String mediaType;

    // Shows the first interstitial before saving when one is loaded, otherwise saves right away.
    @Override
    public final void onClick(View view) {
        if (AdsHelper.firstInterstitialAd != null) {
            AdsHelper.firstInterstitialAd.c((Activity) owner.context, AdLoadedListener.instance);
            // With an ad present, saving is left to SaveMediaAction and saveFile is not called
            // here.
            AdsHelper.firstInterstitialAd.b(new SaveMediaAction(owner, path, mediaType));

        } else {
            owner.saveFile(path, mediaType);


        }
    }

    /**
     * The arguments are (dialog, path, mediaType), the reverse of DownloadFileClickListener's
     * order.
     */
    public ShowAdThenDownloadListener(DownloadDialog downloadDialog, String str, String str2) {
        this.owner = downloadDialog;
        this.path = str;
        this.mediaType = str2;
    }
}
