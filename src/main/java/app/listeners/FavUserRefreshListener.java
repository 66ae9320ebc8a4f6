/*
 * Handles the swipe-to-refresh gesture on the favourite-users screen. It checks connectivity
 * first, then uses the activity's canRefresh flag so only one reload starts until the activity
 * sets the flag again. In every branch it re-attaches the activity's adapter to the recycler view.
 */
package app.listeners;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellarex.statusdownloader.Activity.FavUserActivity;
import com.vellarex.statusdownloader.R;

public final class FavUserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FavUserActivity activity;

    public FavUserRefreshListener(FavUserActivity favUserActivity) {
        this.activity = favUserActivity;
    }

    @Override
    public final void onRefresh() {
        FavUserActivity activity2 = this.activity;
        // Reads the active network through the "connectivity" system service; a null result counts
        // as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity2.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        // When offline, only the toast is shown and no reload starts; the spinner is left as it
        // is.
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.internet_connection), Toast.LENGTH_LONG).show();
        } else if (this.activity.canRefresh) {
            this.activity.loadUsers();
            this.activity.canRefresh = false;
            SwipeRefreshLayout swipeRefreshLayout = this.activity.swipeRefreshLayout;
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
        } else {
            // Swipes made while a reload is already pending just stop the refresh indicator.
            SwipeRefreshLayout swipeRefreshLayout = this.activity.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // Runs on every path, including the offline one; activity2 is the same activity object, so
        // this sets the activity's own adapter again.
        this.activity.recyclerView.setAdapter(activity2.adapter);
    }
}
