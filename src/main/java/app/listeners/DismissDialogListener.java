/*
 * A single shared, stateless button handler that closes whichever dialog it is attached to,
 * ignoring which button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE;
    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
    static {
        INSTANCE = new DismissDialogListener();
    }
}
