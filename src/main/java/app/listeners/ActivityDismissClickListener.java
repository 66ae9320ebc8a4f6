/*
 * Cancels the activity's dialog if it is showing and the activity is not finishing, then always
 * calls onDialogAction, whether or not a cancel took place.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;

public final class ActivityDismissClickListener implements View.OnClickListener {

    public final ActivitywithDrawer activity;

    public ActivityDismissClickListener(ActivitywithDrawer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.dialog.isShowing()
                && !activity.isFinishing()) {
            activity.dialog.cancel();
        }
        activity.onDialogAction();
    }
}
