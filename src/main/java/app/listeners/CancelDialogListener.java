package app.listeners;

import android.content.DialogInterface;

/**
 * "Cancel" handler that cancels the dialog it was clicked in.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    /** Shared instance. */
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also runs the dialog's OnCancelListener. The listener holds no
        // state, so one instance can serve every dialog.
        dialog.cancel();
    }
}
