package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.ads.util.AdViewUtils;
import app.model.ThumbnailItem;

import com.vellarex.statusdownloader.R;

/**
 * Replaces the options dialog with a delete confirmation for the same item; the item is handed on
 * unchanged to the delete listener.
 */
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
        // The options dialog is closed first, so only the confirmation is on screen.
        dialog.dismiss();
        final Dialog dialog2 = new Dialog(activity, R.style.UploadDialog);
        dialog2.requestWindowFeature(1);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.dialog_delete);
        final TextView textView = (TextView) AdViewUtils.setWindowBackgroundAndFind(0, dialog2.getWindow(), dialog2, R.id.txtCancel);
        ((TextView) dialog2.findViewById(R.id.txtDelete)).setOnClickListener(new DeleteVideoClickListener(fragment, item, dialog2));
        // Cancel only closes this confirmation; nothing is deleted unless the delete button is
        // pressed.
        textView.setOnClickListener(new VideoDialogDismissListener(fragment, dialog2));
        dialog2.show();
    }
}
