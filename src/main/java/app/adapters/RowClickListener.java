package app.adapters;

import android.view.View;

import app.model.ThumbnailItem;

/**
 * Forwards the row tap to the adapter's itemListener.onMenuClick, with the item and index
 * captured at construction.
 */
public final class RowClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final ThumbnailItem item;
    public final int index;

    public RowClickListener(MediaAdapter adapter, ThumbnailItem item, int index) {
        this.adapter = adapter;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        adapter.itemListener.onMenuClick(item, index);
    }
}
