/*
 * Reports an empty result on ActivitywithDrawer: it shows a no_data_found toast, clears loading,
 * hides the progress view and shows the empty view. When offline it also shows the message and
 * offline views; when online it stops after the empty view.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;

public final class NoDataRunnable implements Runnable {
    public final ActivitywithDrawer.RequestCallback holder;
    @Override
    public final void run() {
        Toast.makeText(holder.activity, AdViewUtils.newBuilderFrom("").append(holder.activity.getResources().getString(R.string.no_data_found)).toString(), Toast.LENGTH_SHORT).show();
        holder.activity.isLoading = false;
        holder.activity.progressView.setVisibility(View.INVISIBLE);
        holder.activity.emptyView.setVisibility(View.VISIBLE);
        // Example: with no network, the toast, the empty view, the message text and the offline
        // view all appear.
        if (holder.activity.isNetworkAvailable()) return;
        holder.activity.messageText.setVisibility(View.VISIBLE);
        holder.activity.offlineView.setVisibility(View.VISIBLE);
    }
    public NoDataRunnable(ActivitywithDrawer.RequestCallback holder) {
        this.holder = holder;
    }
}
