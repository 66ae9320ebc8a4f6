/*
 * Forwards a click on a MediaAdapter row to the adapter's itemListener, passing the ThumbnailItem
 * and position captured when the listener was created.
 */
package app.adapters;

import android.view.View;

import app.model.ThumbnailItem;

public final class ItemClickListener implements View.OnClickListener {

    public final MediaAdapter host;
    public final ThumbnailItem item;
    public final int position;

    public ItemClickListener(final MediaAdapter host, final ThumbnailItem item, final int position) {
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        host.itemListener.onItemClick(item, position);
    }

}
