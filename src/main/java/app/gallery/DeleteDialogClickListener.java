/*
 * Turns a click into a delete confirmation. The dialog passed in is closed, and a new cancelable
 * dialog built from the dialog_delete layout is shown in its place. The delete button hands the
 * fragment, the item and the new dialog to DeleteConfirmListener, and the cancel button only
 * dismisses the new dialog.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.model.ThumbnailItem;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final ImageListFragment fragment;
    public final Dialog dialog;
    public final Activity activity;
    public final ThumbnailItem item;

    public DeleteDialogClickListener(ImageListFragment imageListFragment, Dialog dialog, Activity activity, ThumbnailItem thumbnailItem) {
        this.fragment = imageListFragment;
        this.dialog = dialog;
        this.activity = activity;
        this.item = thumbnailItem;
    }

    @Override
    public final void onClick(View v) {
        ImageListFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        Activity activity = this.activity;
        ThumbnailItem item = this.item;

        // The earlier dialog is closed before the new one is built, so only the confirmation stays
        // on screen.
        dialog.dismiss();
        Dialog dialogDel = new Dialog(activity, R.style.UploadDialog);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialogDel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDel.setCancelable(true);
        dialogDel.setContentView(R.layout.dialog_delete);

        // The helper's result is cast to TextView and used as the cancel button, so the txtCancel
        // view in dialog_delete must be a TextView or this cast fails.
        TextView btnCancel = (TextView) AdViewUtils.setWindowBackgroundAndFind(0, dialogDel.getWindow(), dialogDel, R.id.txtCancel);
        TextView btnDelete = dialogDel.findViewById(R.id.txtDelete);
        btnDelete.setOnClickListener(new app.gallery.DeleteConfirmListener(fragment, item, dialogDel));
        btnCancel.setOnClickListener(new DismissDialogListener(dialogDel));
        dialogDel.show();
    }
}
