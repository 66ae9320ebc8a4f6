package app.gallery;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.ThumbnailItem;

/**
 * Shares a video to other apps and dismisses the dialog afterward.
 */
public final class ShareVideoClickListener implements View.OnClickListener {
    public final ImageListFragment activity;
    public final ThumbnailItem video;
    public final Dialog dialog;

    public ShareVideoClickListener(ImageListFragment activity, ThumbnailItem video, Dialog dialog) {
        this.activity = activity;
        this.video = video;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        // Uri.parse adds no scheme, so a bare file path is passed on as a URI without one.
        intent.putExtra("android.intent.extra.STREAM", Uri.parse(video.path));
        activity.startActivity(Intent.createChooser(intent, "Share Video"));
        // The dialog closes as soon as the chooser is launched, without waiting for the user to
        // pick an app.
        dialog.dismiss();
    }
}
