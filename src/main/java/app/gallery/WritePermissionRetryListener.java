/*
 * A click handler for a VideoListFragment dialog that requests WRITE_EXTERNAL_STORAGE with code
 * 786 through host.context cast to an Activity, whichever button was pressed.
 */
package app.gallery;

import android.app.Activity;
import android.content.DialogInterface;

public final class WritePermissionRetryListener implements DialogInterface.OnClickListener {
    public final VideoListFragment host;

    public WritePermissionRetryListener(VideoListFragment owner) {
        host = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        androidx.core.app.ActivityCompat.requestPermissions(
                (Activity) host.context,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                786
        );
    }
}
