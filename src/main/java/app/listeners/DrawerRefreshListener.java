/*
 * Handles a pull-to-refresh on the drawer screen and takes one of three paths based on the owner's
 * state. With no network, it stops the spinner, clears mediaList, shows the offline message and
 * views, hides the content, sets a new ActivityAdapter and shows a toast. If a load is already
 * running, it only stops the spinner. Otherwise it marks a load as running and calls loadData.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ActivityAdapter;
import app.download2.AdsHelper;
import app.model.MediaRecord;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.R;

public final class DrawerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the owner whose views, list and flags every path reads and writes.
     */
    private final ActivitywithDrawer.ResponseCallback drawerHolder;

    @Override
    public final void onRefresh() {
        ActivitywithDrawer.ResponseCallback callback;
        // Checked first, so an offline refresh never starts a load, whatever isLoading holds.
        if (!this.drawerHolder.owner.isNetworkAvailable()) {
            callback = this.drawerHolder;
            // Only the spinner and the list are null-checked here. messageText, offlineView,
            // contentView and recyclerView are used directly and must already exist.
            if (callback.owner.swipeRefreshLayout != null) {
                callback.owner.swipeRefreshLayout.setRefreshing(false);
            }
            callback = this.drawerHolder;
            if (callback.owner.mediaList != null) {
                callback.owner.mediaList.clear();
            }
            // INVISIBLE, so the content area keeps its space while hidden.
            this.drawerHolder.owner.messageText.setText(this.drawerHolder.owner.getResources().getString(R.string.internet_connection));
            this.drawerHolder.owner.messageText.setVisibility(View.VISIBLE);
            this.drawerHolder.owner.offlineView.setVisibility(View.VISIBLE);
            this.drawerHolder.owner.contentView.setVisibility(View.INVISIBLE);
            Log.e("Res--)", "1--)" + this.drawerHolder.owner.mediaList.size());
            for (int i = 0; i < this.drawerHolder.owner.mediaList.size(); i += AdsHelper.adInterval) {
                this.drawerHolder.owner.mediaList.add(i, new MediaRecord(""));
            }
            // A new adapter is created and set on every offline refresh, replacing the one the
            // RecyclerView had.
            drawerHolder.owner.adapter = new ActivityAdapter(drawerHolder.owner, drawerHolder.owner.mediaList, this.drawerHolder.owner);
            drawerHolder.owner.recyclerView.setAdapter(drawerHolder.owner.adapter);
            AppCompatActivity context = this.drawerHolder.owner;
            Toast.makeText(context, context.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        callback = this.drawerHolder;
        // A refresh that arrives while a load is running is dropped. The spinner is stopped so the
        // pull gesture ends without starting a second load.
        if (callback.owner.isLoading) {
            if (this.drawerHolder.owner.swipeRefreshLayout != null) {
                this.drawerHolder.owner.swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        callback = this.drawerHolder;
        // isLoading is set before loadData, so a refresh that arrives in the meantime takes the
        // early return above.
        callback.owner.isLoading = true;
        // reachedEnd is cleared each time a new load starts.
        callback.owner.reachedEnd = false;
        this.drawerHolder.owner.loadData();
        if (this.drawerHolder.owner.swipeRefreshLayout != null && this.drawerHolder.owner.swipeRefreshLayout.isRefreshing()) {
            this.drawerHolder.owner.swipeRefreshLayout.setRefreshing(true);
        }
    }

    public DrawerRefreshListener(ActivitywithDrawer.ResponseCallback owner) {
        this.drawerHolder = owner;
    }
}
