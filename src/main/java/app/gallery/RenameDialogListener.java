/*
 * Click handler that replaces an open dialog with a rename dialog. It builds the rename dialog and
 * wires its rename button to a RenameConfirmListener for the same host, activity and item. It then
 * shows the new dialog and dismisses the one it was given.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.model.ThumbnailItem;

public final class RenameDialogListener implements View.OnClickListener {
    public final ImageListFragment host;
    public final Activity activity;
    public final ThumbnailItem item;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        ImageListFragment host = this.host;
        Activity activity = this.activity;
        ThumbnailItem item = this.item;
        Dialog dialog = this.dialog;
        Dialog renameDialog = new Dialog(activity, R.style.UploadDialog);
        // FEATURE_NO_TITLE must be requested before setContentView.
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.rename_dialog);

        // The helper's returned view is cast to EditText and becomes the text source the confirm
        // listener reads.
        EditText editText = (EditText) AdViewUtils.setWindowBackgroundAndFind(0, renameDialog.getWindow(), renameDialog, R.id.edRename);

        ((TextView) renameDialog.findViewById(R.id.btnRename)).setOnClickListener(new RenameConfirmListener(host, editText, activity, item, renameDialog));
        renameDialog.show();
        // The new dialog is shown before the old one is dismissed; the confirm listener holds
        // renameDialog, not this dialog.
        dialog.dismiss();
    }


    public RenameDialogListener(ImageListFragment host, Activity activity, ThumbnailItem item, Dialog dialog) {
        this.host = host;
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }
}
