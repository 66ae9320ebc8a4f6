/*
 * Runnable that tells the SavedFeed's adapter its data changed. It does so only when feedItems is
 * non-null and non-empty, and otherwise does nothing.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

public final class FeedRefreshRunnable implements Runnable {
    private final SavedFeed feed;

    @Override
    public final void run() {
        if (this.feed.feedItems != null && this.feed.feedItems.size() > 0) {
            this.feed.feedAdapter.notifyDataSetChanged();
        }
    }

    public FeedRefreshRunnable(SavedFeed savedFeed) {
        this.feed = savedFeed;
    }
}
