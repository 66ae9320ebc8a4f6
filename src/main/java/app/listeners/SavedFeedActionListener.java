/*
 * Acts as the saved feed's back or close button. In selection mode, a click only leaves that mode
 * and clears all selection state. Otherwise it unregisters the download receiver and closes the
 * screen.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FeedItem;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.util.ArrayList;

public final class SavedFeedActionListener implements View.OnClickListener {

    public final SavedFeed feed;

    public SavedFeedActionListener(SavedFeed savedFeed) {
        feed = savedFeed;
    }

    @Override
    public final void onClick(View v) {
        if (SavedFeed.selectionMode) {
            // Leave selection mode and clear every selection
            feed.selectionBar.setVisibility(View.INVISIBLE);
            // selectionMode is static, so it is shared by every SavedFeed instance.
            SavedFeed.selectionMode = false;
            RecyclerView.Adapter adapter = feed.feedAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ArrayList<FeedItem> selected = feed.selectedItems;
            if (selected != null) {
                selected.clear();
            }
            ArrayList<Long> selectedIds = feed.selectedIds;
            if (selectedIds != null) {
                selectedIds.clear();
                // selectedCount is reset only when the selectedIds list exists.
                feed.selectedCount = 0;
            }
            // feedItems must be non-null here; the item flags are cleared so the list no longer
            // shows any item as selected.
            for (int i = 0; i < feed.feedItems.size(); i++) {
                feed.feedItems.get(i).selected = false;
            }
        } else {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; catching it lets finish() still run.
                feed.unregisterReceiver(feed.downloadReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            feed.finish();
        }
    }
}
