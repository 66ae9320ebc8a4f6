package app.gallery;

import android.app.Dialog;
import android.view.View;

import app.model.ThumbnailItem;

/**
 * Delete button of the image delete confirmation. The file is deleted, its entry is dropped from
 * ImageListFragment.images and the grid is redrawn; the image twin of DeleteVideoClickListener.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final ImageListFragment fragment;
    public final ThumbnailItem item;
    public final Dialog dialog;

    public DeleteConfirmListener(ImageListFragment fragment, ThumbnailItem item, Dialog dialog) {
        this.fragment = fragment;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The entry stays in the list when the file could not be deleted.
        if (this.item.file.delete()) {
            ImageListFragment.images.remove(this.item);
            if (this.fragment.adapter != null) {
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
        this.dialog.dismiss();
    }
}
