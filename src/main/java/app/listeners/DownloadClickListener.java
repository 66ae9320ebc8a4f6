/*
 * Starts saving the saved feed's selected items when they are clicked for download. Storage
 * permission is asked for first when the system requires it. With nothing selected, a "select
 * media" toast is shown instead.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.model.FeedItem;

import com.vellarex.statusdownloader.Activity.SavedFeed;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

public final class DownloadClickListener implements View.OnClickListener {

    public final SavedFeed feed;

    public DownloadClickListener(SavedFeed feed) {
        this.feed = feed;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<FeedItem> selected = feed.selectedItems;
        if (selected != null && selected.size() > 0) {
            // Cleared before the permission branch, so it is already false whether the download
            // starts now or after the permission request returns.
            feed.downloadAllMode = false;
            // From API 23 this permission is granted at runtime. Any result but granted in the
            // check means not granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                    && feed.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                feed.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                // Request code 1 is what the activity's permission result will carry for this
                // request.
                feed.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            } else {
                feed.downloadSelected();
            }
        } else {
            Toast.makeText(feed, feed.getResources().getString(R.string.select_media), Toast.LENGTH_SHORT).show();
        }
    }
}
