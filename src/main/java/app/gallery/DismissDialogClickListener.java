package app.gallery;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import app.model.ThumbnailItem;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Closes the dialog passed to the constructor on any click; the clicked view is not used.
     */
    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        ArrayList<ThumbnailItem> imageArrayList = ImageListFragment.images;
        dialog.dismiss();
    }
    public DismissDialogClickListener(Dialog dialog) {
        this.dialog=dialog;
    }
}
