package app.listeners;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.AlbumActivity;
import com.vellarex.statusdownloader.R;

import app.model.AlbumItem;

import java.util.ArrayList;

/**
 * Storage-permission gate for the album download button: if there are selected media it checks
 * WRITE_EXTERNAL_STORAGE (Marshmallow+) before downloading.
 */
public final class AlbumDownloadButtonListener implements View.OnClickListener {

    public final AlbumActivity activity;

    public AlbumDownloadButtonListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlbumActivity activity = this.activity;
        ArrayList<AlbumItem> list = activity.selectedItems;
        // A null or empty selection only shows a toast, and no permission is requested.
        if (list == null || list.size() <= 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.select_media), Toast.LENGTH_SHORT).show();
            return;
        }
        // This is cleared before the permission check, so it is already false on both the request
        // path and the direct download path.
        activity.downloadAll = false;
        // From API 23 storage access is granted at runtime, and the result must be
        // PERMISSION_GRANTED. The rationale result is ignored, and the download waits for request
        // code 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return;
        }
        activity.downloadSelected();
    }
}
