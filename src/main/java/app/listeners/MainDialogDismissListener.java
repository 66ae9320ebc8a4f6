/*
 * Handles a button in a dialog on the main screen: it closes the dialog, then starts the
 * activity's storage permission request.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.vellarex.statusdownloader.Activity.MainActivity;

import java.util.Objects;

/**
 * Dismisses the dialog if it is showing and then requests the storage permissions.
 */
public final class MainDialogDismissListener implements View.OnClickListener {

    public final MainActivity activity;

    public final Dialog dialog;

    public MainDialogDismissListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // The isShowing check skips dismiss when the dialog is already gone; the permission
        // request runs in both cases.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        activity.requestStoragePermissions();
    }
}
