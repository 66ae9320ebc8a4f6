/*
 * Dialog button handler that cancels the dialog and then asks for the storage write permission for
 * the Facebook login activity.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final FacebookLoginActivity activity;

    public PermissionDialogClickListener(FacebookLoginActivity facebookLoginActivity) {
        this.activity = facebookLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FacebookLoginActivity facebookLoginActivity = this.activity;
        dialogInterface.cancel();
        // Request code 14 is the value the activity's permission-result callback receives, so it
        // has to match the value checked there.
        ActivityCompat.requestPermissions(facebookLoginActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 14);
    }
}
