/*
 * Closes the item's options dialog and replaces it with a cancelable, untitled delete confirmation
 * dialog for the same ThumbnailItem. The confirmation's delete button passes the fragment, the
 * item and the new dialog to DeleteVideoClickListener. Its cancel button passes the fragment and
 * the dialog to VideoDialogDismissListener.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.ads.util.AdViewUtils;
import app.model.ThumbnailItem;

import com.vellarex.statusdownloader.R;

public final class DeleteDialogListener implements View.OnClickListener {
    public final DownloadedVideoFragment fragment;
    public final Dialog dialog;
    public final Activity activity;
    public final ThumbnailItem item;

    public DeleteDialogListener(final DownloadedVideoFragment fragment, final Dialog dialog, final Activity activity, final ThumbnailItem item) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // The options dialog is closed first, so only the confirmation stays on screen.
        dialog.dismiss();
        final Dialog deleteDialog = new Dialog(activity, R.style.UploadDialog);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setCancelable(true);
        deleteDialog.setContentView(R.layout.dialog_delete);
        final TextView btnCancel = (TextView) AdViewUtils.setWindowBackgroundAndFind(0, deleteDialog.getWindow(), deleteDialog, R.id.txtCancel);
        ((TextView) deleteDialog.findViewById(R.id.txtDelete)).setOnClickListener(new DeleteVideoClickListener(fragment, item, deleteDialog));
        // Both buttons get deleteDialog so they can close it themselves.
        btnCancel.setOnClickListener(new VideoDialogDismissListener(fragment, deleteDialog));
        deleteDialog.show();
    }
}
