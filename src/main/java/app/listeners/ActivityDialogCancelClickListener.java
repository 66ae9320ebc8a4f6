/*
 * Cancels the activity's dialog on click, but only while it is showing and the activity is not
 * finishing, so a click on a closed dialog or during teardown does nothing.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;

public final class ActivityDialogCancelClickListener implements View.OnClickListener {

    public final ActivitywithDrawer activity;

    public ActivityDialogCancelClickListener(ActivitywithDrawer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.dialog.isShowing()
                && !activity.isFinishing()) {
            activity.dialog.cancel();
        }
    }
}
