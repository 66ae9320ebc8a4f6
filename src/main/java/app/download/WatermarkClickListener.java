/*
 * Click handler for the with-watermark card in share mode: it keeps the arguments showShareOptions
 * received and, on click, calls addWatermarkAndShare directly with no ad, so watermarking and the
 * share intent follow at once. Its fields are final, so each showShareOptions call builds a new
 * listener carrying the current job.
 */
package app.download;

import android.view.View;

import action.StatusAction;

public final class WatermarkClickListener implements View.OnClickListener {
    public final DownloadDialog owner;
    public final String path;
    public final String mediaType;
    public final StatusAction shareTarget;
    public final String appName;
    public final boolean directShare;

    @Override
    public final void onClick(View view) {
        owner.addWatermarkAndShare(path, mediaType, shareTarget, appName, directShare);
    }

    public WatermarkClickListener(DownloadDialog downloadDialog, String path, String mediaType,
                           StatusAction shareTarget, String appName, boolean directShare) {
        this.owner = downloadDialog;
        this.path = path;
        this.mediaType = mediaType;
        this.shareTarget = shareTarget;
        this.appName = appName;
        this.directShare = directShare;
    }
}
