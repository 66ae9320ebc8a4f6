/*
 * Fills the drawer activity's list once a response has been stored on it, or shows the empty and
 * offline states when data is missing. On success it hides the status views, inserts blank
 * placeholder records, builds the adapter, schedules the reset of the loading flags and wires
 * pull-to-refresh before attaching the adapter.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.adapters.ActivityAdapter;
import app.download2.AdsHelper;
import app.model.MediaRecord;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;

public final class LoadDataRunnable implements Runnable {
    public final ActivitywithDrawer.ResponseCallback outer;

    public LoadDataRunnable(ActivitywithDrawer.ResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        ActivitywithDrawer activity = outer.owner;
        // Both mediaList and responseData must be set; if either is null, the empty state below is
        // shown instead.
        if (activity.mediaList != null && activity.responseData != null) {
            activity.progressView.setVisibility(View.INVISIBLE);
            activity.offlineView.setVisibility(View.INVISIBLE);
            activity.messageText.setVisibility(View.INVISIBLE);
            activity.recyclerView.getRecycledViewPool().clear();
            activity.swipeRefreshLayout.setRefreshing(false);
            // Insert a blank record at every AdsHelper.adInterval-th position
            for (int i = 0; i < activity.mediaList.size(); i += AdsHelper.adInterval) {
                // The size is checked again after each insert, so with 10 records and an interval
                // of 5, blanks go in at 0, 5 and 10, the list grows to 13, and the loop stops at i
                // = 15.
                activity.mediaList.add(i, new MediaRecord(""));
            }

            // Create and set adapter
            activity.adapter = new ActivityAdapter(activity, activity.mediaList, activity);
            activity.swipeRefreshLayout.setRefreshing(false);
            // Two seconds later the loading flags are reset on the owning activity.
            new Handler().postDelayed(new ResetFlagsRunnable(outer), 2000);
            activity.swipeRefreshLayout.setOnRefreshListener(new DrawerRefreshListener(outer));

            Log.e("Res--)", "51--)" + activity.mediaList.size());

            // Attach the adapter to the recycler view
            activity.recyclerView.setAdapter(activity.adapter);
            return;
        }

        // If data is null, show error messages
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.progressView.setVisibility(View.INVISIBLE);
        
        // The offline views appear only when the network check fails; otherwise only the empty
        // view is shown.
        if (!activity.isNetworkAvailable()) {
            activity.offlineView.setVisibility(View.VISIBLE);
            activity.messageText.setVisibility(View.VISIBLE);
        }
    }
}
