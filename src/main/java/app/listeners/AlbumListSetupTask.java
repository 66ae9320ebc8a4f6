/*
 * Finishes the album screen's loading phase. It always hides the loading view and shows the empty
 * view when albumItems has no entries. It then builds an AlbumGridAdapter over albumItems and
 * sends item taps through a RecyclerItemClickListener to an AlbumItemClickListener. albumItems
 * must be filled before the task runs.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.AlbumActivity;

import app.adapters.AlbumGridAdapter;
import app.list.RecyclerItemClickListener;

/**
 * Sets up the album list: shows the empty view if there is no media, then attaches the
 * {@link AlbumGridAdapter} and an {@link AlbumItemClickListener}.
 */
public final class AlbumListSetupTask implements Runnable {

    public final AlbumActivity activity;

    public AlbumListSetupTask(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlbumActivity activity = this.activity;
        // An empty list does not stop the setup: the adapter and touch listener are still
        // attached, with nothing to show.
        if (activity.albumItems.size() < 1) {
            activity.loadingView.setVisibility(View.INVISIBLE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        activity.loadingView.setVisibility(View.INVISIBLE);
        // The new adapter is stored in activity.adapter as well as set on the RecyclerView.
        AlbumGridAdapter mediaGridAdapter = activity.adapter = new AlbumGridAdapter(activity.albumItems, activity, activity.activityBuilder, activity.gridOption);
        activity.recyclerView.setAdapter(mediaGridAdapter);
        RecyclerView recyclerView = activity.recyclerView;
        RecyclerItemClickListener recyclerItemClickListener = new RecyclerItemClickListener(activity, recyclerView, new AlbumItemClickListener(activity));
        // addOnItemTouchListener adds rather than replaces, so each run puts one more listener on
        // the same RecyclerView.
        recyclerView.addOnItemTouchListener(recyclerItemClickListener);
    }
}
