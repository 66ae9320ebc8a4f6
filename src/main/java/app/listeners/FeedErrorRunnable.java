/*
 * Shows a failed feed request on ActivitywithDrawer's screen. Loading stops, the exception's
 * message and the offline views appear, the progress view hides, and any existing media list is
 * emptied and given a fresh adapter.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;

import app.adapters.ActivityAdapter;
import app.model.MediaRecord;

import java.io.IOException;
import java.util.ArrayList;

public final class FeedErrorRunnable implements Runnable {
    public final ActivitywithDrawer.RequestCallback holder;
    public final IOException exception;
    @Override
    public final void run() {
        ActivitywithDrawer drawer = holder.activity;
        drawer.isLoading = false;
        drawer.messageText.setText(exception.getMessage());
        holder.activity.messageText.setVisibility(View.VISIBLE);
        holder.activity.offlineView.setVisibility(View.VISIBLE);
        holder.activity.progressView.setVisibility(View.INVISIBLE);
        ArrayList<MediaRecord> mediaList = holder.activity.mediaList;
        // With a null mediaList the views still change, but the adapter and recycler view are left
        // as they were.
        if (mediaList != null) {
            // Empty the list so the adapter shows no stale items
            mediaList.clear();
            Log.e("Res--)", "3--)" + holder.activity.mediaList.size());
            ActivitywithDrawer listOwner = holder.activity;
            // A new adapter is built over the same cleared list and set on the recycler view,
            // rather than notifying the old one.
            listOwner.adapter = new ActivityAdapter(listOwner, listOwner.mediaList, listOwner);
            ActivitywithDrawer adapterOwner = holder.activity;
            adapterOwner.recyclerView.setAdapter(adapterOwner.adapter);
        }
    }
    public FeedErrorRunnable(ActivitywithDrawer.RequestCallback holder, IOException exception) {
        this.holder = holder;
        this.exception = exception;
    }

}
