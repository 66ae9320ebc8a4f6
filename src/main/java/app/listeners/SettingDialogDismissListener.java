/*
 * Dismisses the dialog given at construction when clicked; that dialog is the only state the
 * handler holds.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the setting dialog it holds.
 */
public final class SettingDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public SettingDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
