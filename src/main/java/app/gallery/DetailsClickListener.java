/*
 * Opens a details dialog for one thumbnail item when clicked, filling it with the item's bitmap,
 * name, date, file extension, mime type and path. The OK button only dismisses the details dialog.
 * The dialog passed in is dismissed only after the details dialog is shown.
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

public final class DetailsClickListener implements View.OnClickListener {
    public final ImageListFragment fragment;
    public final Activity activity;
    public final ThumbnailItem item;
    public final Dialog dialog;

    public DetailsClickListener(ImageListFragment imageListFragment, Activity activity, ThumbnailItem thumbnailItem, Dialog dialog) {
        this.fragment = imageListFragment;
        this.activity = activity;
        this.item = thumbnailItem;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        ThumbnailItem item = this.item;
        Dialog dialog = this.dialog;
        Dialog detailDialog = new Dialog(activity, R.style.UploadDialog);
        // Android requires FEATURE_NO_TITLE to be requested before
        // setContentView, so these two calls must stay in this order.
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailDialog.setCancelable(true);
        detailDialog.setContentView(R.layout.details_dialog);

        // The helper's result is cast to ImageView and used as the preview, so imgPreview in
        // details_dialog must be an ImageView or this cast fails.
        ImageView imgPreview = (ImageView) AdViewUtils.setWindowBackgroundAndFind(0, detailDialog.getWindow(), detailDialog, R.id.imgPreview);
        TextView txtFileName = detailDialog.findViewById(R.id.txtFileName);
        TextView txtFileLocation = detailDialog.findViewById(R.id.txtFileLocation);
        TextView txtFileSize = detailDialog.findViewById(R.id.txtFileSize);
        TextView txtFileDate = detailDialog.findViewById(R.id.txtFileDate);
        TextView txtFileFormate = detailDialog.findViewById(R.id.txtFileFormate);
        TextView btnOk = detailDialog.findViewById(R.id.btnOk);

        imgPreview.setImageBitmap(item.thumbnail);
        txtFileName.setText(item.name);
        txtFileDate.setText(item.date);
        String name = item.name;
        // The extension is cut at the last dot and keeps the dot. For "IMG_01.jpg", lastIndexOf
        // returns 6, so substring(6) gives ".jpg". For "a.b.mp4", only ".mp4" is shown.
        int lastIndexOf = name.lastIndexOf(".");
        txtFileFormate.setText(name.substring(lastIndexOf));
        txtFileSize.setText(item.mimeType);
        txtFileLocation.setText(item.path);
        btnOk.setOnClickListener(new DismissDialogListener(detailDialog));
        detailDialog.show();
        // The caller's dialog is closed last, when the details dialog is already showing.
        dialog.dismiss();
    }
}
