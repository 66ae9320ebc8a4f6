/*
 * Deletes the status at the image viewer's current position through its adapter and reports the
 * outcome with a toast. deleteItem's return value picks the path: -10 shows the error toast, any
 * other value shows the deleted toast, and 0 also leaves the viewer.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import action.SimpleCallback;

import com.vellarex.statusdownloader.Activity.ImageViewActivity;
import com.vellarex.statusdownloader.R;

public class DeleteStatusCallback implements SimpleCallback {

    public final ImageViewActivity activity;

    public DeleteStatusCallback(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {

            // -10 signals that the item could not be removed
            int position = activity.adapter.deleteItem(activity.currentPosition);
            if (position != -10) {

                Toast.makeText(activity.appContext, activity.getResources().getString(R.string.Msg_Status_Deleted), Toast.LENGTH_SHORT).show();
                // Logs the returned position under the tag "Position4"; for example, a return of 3
                // toasts and logs but keeps the viewer open.
                Log.v("Position4", position + "");

                // Only a returned 0 leaves the viewer, via onBackPressed after the toast.
                if (position == 0) {
                    activity.onBackPressed();
                }

            } else {
                Toast.makeText(activity.appContext, activity.getResources().getString(R.string.Msg_Something_Wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception, including one from deleteItem, is only logged; no toast is shown
            // then.
            e.printStackTrace();
        }

    }
}
