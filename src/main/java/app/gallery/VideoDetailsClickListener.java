/*
 * Replaces an open dialog with a details dialog for one thumbnail item when the view is clicked.
 * The click builds a fresh untitled, cancelable dialog from the details layout and fills its
 * preview and text fields from the item. It gives the OK button a dismiss listener that holds the
 * new dialog, then shows that dialog and dismisses the one passed in at construction.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.model.ThumbnailItem;

import java.util.Objects;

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
        // Throws NullPointerException when the fragment is null, before any dialog is created or
        // the old one dismissed.
        Objects.requireNonNull(detailsDialogHelper);
        Dialog details = new Dialog(activity,R.style.UploadDialog);
        details.requestWindowFeature(Window.FEATURE_NO_TITLE);
        details.setCancelable(true);
        details.setContentView(R.layout.details_dialog);
        ImageView preview = (ImageView) AdViewUtils.setWindowBackgroundAndFind(0, details.getWindow(), details, R.id.imgPreview);
        TextView nameText = (TextView) details.findViewById(R.id.txtFileName);
        TextView pathText = (TextView) details.findViewById(R.id.txtFileLocation);
        TextView sizeText = (TextView) details.findViewById(R.id.txtFileSize);
        TextView dateText = (TextView) details.findViewById(R.id.txtFileDate);
        TextView formatText = (TextView) details.findViewById(R.id.txtFileFormate);
        TextView okButton = (TextView) details.findViewById(R.id.btnOk);
        preview.setImageBitmap(thumbnailItem.thumbnail);
        nameText.setText(thumbnailItem.name);
        dateText.setText(thumbnailItem.date);
        // The format is the name from its last dot onward, dot included: "clip.mp4" gives ".mp4".
        // A name without a dot makes lastIndexOf return -1, and substring(-1) throws.
        formatText.setText(thumbnailItem.name.substring(thumbnailItem.name.lastIndexOf(".")));
        sizeText.setText(thumbnailItem.mimeType);
        pathText.setText(thumbnailItem.path);
        // The OK listener gets the new details dialog, not the one being replaced.
        okButton.setOnClickListener(new VideoDialogDismissListener(detailsDialogHelper, details));
        details.show();
        dialog.dismiss();
    }
}
