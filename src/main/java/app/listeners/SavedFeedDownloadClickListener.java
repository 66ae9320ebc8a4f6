package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.SavedFeed;

public final class SavedFeedDownloadClickListener implements View.OnClickListener {

    public final SavedFeed activity;

    public SavedFeedDownloadClickListener(SavedFeed activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reads downloadIcon at click time, so it passes the icon that anchors the menu.
        this.activity.showPopupDownload(this.activity.downloadIcon);
    }
}
