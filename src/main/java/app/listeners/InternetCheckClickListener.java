/*
 * Retry handler that checks the network on each click. When offline, it shows the connection
 * message as a toast and in messageText, shows the offline view and hides the content. When
 * online, it calls loadData and hides the message and the offline view.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.R;

public final class InternetCheckClickListener implements View.OnClickListener {

    public final ActivitywithDrawer activity;

    public InternetCheckClickListener(ActivitywithDrawer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.isNetworkAvailable()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            activity.messageText.setText(activity.getResources().getString(R.string.internet_connection));
            activity.messageText.setVisibility(View.VISIBLE);
            activity.offlineView.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.INVISIBLE);
        } else {
            // This branch does not set contentView back to visible, although the offline branch
            // made it INVISIBLE.
            activity.loadData();
            activity.messageText.setVisibility(View.INVISIBLE);
            activity.offlineView.setVisibility(View.INVISIBLE);
        }
    }
}
