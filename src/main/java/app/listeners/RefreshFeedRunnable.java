package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

/**
 * Calls feedAdapter.notifyDataSetChanged() only when feedItems holds items. A null or empty list skips it.
 */
public final class RefreshFeedRunnable implements Runnable {

    public final SavedFeed feed;

    public RefreshFeedRunnable(SavedFeed feed) {
        this.feed = feed;
    }

    @Override
    public final void run() {
        if (feed.feedItems != null && feed.feedItems.size() > 0) {
            feed.feedAdapter.notifyDataSetChanged();
        }
    }
}
