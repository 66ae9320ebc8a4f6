/*
 * Opens the search screen when a network is available. Otherwise it shows the no-connection toast
 * and stays on the current screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.ActivitySearch;
import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.R;

public final class SearchOpenListener implements View.OnClickListener {

    public final ActivitywithDrawer activity;

    public SearchOpenListener(ActivitywithDrawer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isNetworkAvailable()) {
            Intent intent = new Intent(activity, ActivitySearch.class);
            // If a search activity already exists in the task, it is brought to the front instead
            // of a second one being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
        }
    }
}
