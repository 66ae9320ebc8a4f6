/*
 * Handles a dialog button press, whatever its which value, by requesting WRITE_EXTERNAL_STORAGE
 * with request code 786 through the fragment's context. That context must be an Activity for the
 * cast to succeed.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;

public final class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final WhatsAppVideoFragment fragment;

    public StoragePermissionListener(final WhatsAppVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        androidx.core.app.ActivityCompat.requestPermissions(
                (Activity) fragment.context,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                786
        );
    }
}
