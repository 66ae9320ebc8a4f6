/*
 * Positive-button handler for a storage permission dialog on the Facebook login screen. It cancels
 * the dialog and asks again for WRITE_EXTERNAL_STORAGE.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;

/**
 * Storage-permission dialog handler: cancels the dialog and requests the storage permission again.
 */
public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {

    public final FacebookLoginActivity activity;

    public StoragePermissionDialogListener(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Uses request code 7, the same as FacebookLoginPermissionListener's runtime request.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 7);
    }
}
