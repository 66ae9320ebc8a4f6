/*
 * Makes the saved feed's empty-state view visible. Because it changes a view, it must run on the
 * UI thread.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.SavedFeed;

public final class FeedVisibleRunnable implements Runnable {

    public final SavedFeed feed;

    public FeedVisibleRunnable(SavedFeed feed) {
        this.feed = feed;
    }

    @Override
    public final void run() {
        feed.emptyView.setVisibility(View.VISIBLE);
    }
}
