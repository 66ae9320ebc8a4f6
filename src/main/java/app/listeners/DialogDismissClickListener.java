/*
 * On a click, closes the given dialog if it is still on screen, then asks DashboardActivity to
 * request storage permissions.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.vellarex.statusdownloader.Activity.DashboardActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final Dialog dialog;
    @Override
    public final void onClick(View view) {
        DashboardActivity activity = this.activity;
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Called whether or not the dialog was showing, so a second click repeats the request.
        activity.requestStoragePermissions();
    }
    public DialogDismissClickListener(DashboardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
