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
        // Reads selectedItem at click time, so it passes whichever item is selected when tapped.
        this.activity.showPopupDownload(this.activity.selectedItem);
    }
}
