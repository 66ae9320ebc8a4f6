package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.model.ThumbnailItem;

import java.util.Objects;

/**
 * Opens a details dialog for one thumbnail item, then dismisses the dialog it was launched from.
 */
public final class VideoDetailsClickListener implements View.OnClickListener {
    public final ThumbnailItem fileInfo;
    public final Activity activity;
    public final DownloadedVideoFragment uploadHelper;
    public final Dialog dialog;

    public VideoDetailsClickListener(DownloadedVideoFragment detailsDialogHelper, Activity activity, ThumbnailItem thumbnailItem, Dialog dialog) {
        this.uploadHelper = detailsDialogHelper;
        this.activity = activity;
        this.fileInfo = thumbnailItem;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadedVideoFragment detailsDialogHelper = uploadHelper;
        Activity activity = this.activity;
        ThumbnailItem thumbnailItem = this.fileInfo;
        Dialog dialog = this.dialog;
        // Fails before any dialog is built if the helper is null.
        Objects.requireNonNull(detailsDialogHelper);
        Dialog dialog2 = new Dialog(activity,R.style.UploadDialog);
        dialog2.requestWindowFeature(1);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.details_dialog);
        ImageView imageView = (ImageView) AdViewUtils.setWindowBackgroundAndFind(0, dialog2.getWindow(), dialog2, R.id.imgPreview);
        TextView textView = (TextView) dialog2.findViewById(R.id.txtFileName);
        TextView textView2 = (TextView) dialog2.findViewById(R.id.txtFileLocation);
        TextView textView3 = (TextView) dialog2.findViewById(R.id.txtFileSize);
        TextView textView4 = (TextView) dialog2.findViewById(R.id.txtFileDate);
        TextView textView5 = (TextView) dialog2.findViewById(R.id.txtFileFormate);
        TextView textView6 = (TextView) dialog2.findViewById(R.id.btnOk);
        imageView.setImageBitmap(thumbnailItem.thumbnail);
        textView.setText(thumbnailItem.name);
        textView4.setText(thumbnailItem.date);
        // Extension including the dot: "clip.mp4" gives ".mp4". A name without a dot makes
        // lastIndexOf return -1, and substring throws.
        textView5.setText(thumbnailItem.name.substring(thumbnailItem.name.lastIndexOf(".")));
        textView3.setText(thumbnailItem.mimeType);
        textView2.setText(thumbnailItem.path);
        textView6.setOnClickListener(new VideoDialogDismissListener(detailsDialogHelper, dialog2));
        dialog2.show();
        // The launching dialog closes only after the details dialog is showing.
        dialog.dismiss();
    }
}
