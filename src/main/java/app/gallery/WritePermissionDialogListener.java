/*
 * A dialog click handler that asks for WRITE_EXTERNAL_STORAGE with code 786 through host.context;
 * the button index is ignored.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;

public final class WritePermissionDialogListener implements DialogInterface.OnClickListener {
    public final WhatsAppBusinessVideoFragment host;

    public WritePermissionDialogListener(WhatsAppBusinessVideoFragment owner) {
        host = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // host.context must be an Activity here, or the cast throws.
        androidx.core.app.ActivityCompat.requestPermissions(
                (Activity) host.context,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                786
        );
    }
}
