package app.gallery;

import app.model.ThumbnailItem;

import java.util.ArrayList;

/**
 * Closes only the given dialog. It deletes nothing.
 */
public final class DismissClickListener implements android.view.View.OnClickListener
{
    public final android.app.Dialog dialog;

    @Override
    public final void onClick(android.view.View view)
    {
        android.app.Dialog _dialog = dialog;
        ArrayList<ThumbnailItem> _data = ImageListFragment.images;
        _dialog.dismiss();
    }

    public DismissClickListener(android.app.Dialog dialog)
    {
        this.dialog = dialog;
    }
}
