/*
 * Click handler that closes one dialog: the constructor keeps the dialog, and every click on the
 * attached view dismisses it, whatever view is passed in.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import app.model.ThumbnailItem;

import java.util.ArrayList;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        ArrayList<ThumbnailItem> arrayList = ImageListFragment.images;
        dialog.dismiss();
    }


    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
