/*
 * Dialog button listener for StatusImageFragment. Its hostActivity is cast to Activity, so the
 * click throws ClassCastException if that object is anything else.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Requests storage permission when the button is clicked.
 */
public final class StatusImagePermissionListener implements DialogInterface.OnClickListener {
    public final StatusImageFragment fragment;

    public StatusImagePermissionListener(StatusImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result reaches the Activity's permission callback with request code 786, whichever
        // button was pressed.
        ActivityCompat.requestPermissions((Activity) fragment.hostActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
    }
}
