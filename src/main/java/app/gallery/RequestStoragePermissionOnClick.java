/*
 * Dialog button listener for WhatsAppImageFragment. The fragment's context is cast to Activity, so
 * the click throws ClassCastException if the context is anything else.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Requests storage permission when the button is clicked.
 */
public final class RequestStoragePermissionOnClick implements DialogInterface.OnClickListener {
    public final WhatsAppImageFragment fragment;

    public RequestStoragePermissionOnClick(WhatsAppImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result reaches the Activity's permission callback with request code 786, whichever
        // button was pressed.
        ActivityCompat.requestPermissions((Activity) fragment.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
    }
}
