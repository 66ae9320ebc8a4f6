/*
 * Handles pull-to-refresh on the search screen, with three outcomes. Offline: the spinner stops
 * and a toast appears. With refreshRequested set: results reload. Otherwise: the spinner just
 * stops. Every spinner call is guarded against a null layout.
 */
package app.listeners;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellarex.statusdownloader.Activity.ActivitySearch;
import com.vellarex.statusdownloader.R;

public class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ActivitySearch search;

    public SearchRefreshListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public void onRefresh() {
        // Connectivity is checked before the flag, so offline always stops the spinner, even when
        // a refresh was requested.
        if(!search.isNetworkAvailable()) {
            if (search.swipeRefreshLayout != null) {
                search.swipeRefreshLayout.setRefreshing(false);
            }
            Toast.makeText(search, search.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
        } else if(search.refreshRequested) {
            // refreshRequested is not cleared here, so later pulls keep reloading until other code
            // resets it.
            search.loadResults();
            // Only touch the spinner if the layout still reports it is refreshing
            if (search.swipeRefreshLayout != null && search.swipeRefreshLayout.isRefreshing()) {
                search.swipeRefreshLayout.setRefreshing(true);
            }
        } else if(search.swipeRefreshLayout != null) {
            // Without a requested refresh, the spinner the gesture started is stopped at once.
            search.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
