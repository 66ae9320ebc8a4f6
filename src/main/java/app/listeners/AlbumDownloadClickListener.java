/*
 * Opens the album screen's download popup. It is anchored to the view held in the activity's
 * popupTarget field.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.AlbumActivity;

/**
 * Shows the album download popup.
 */
public final class AlbumDownloadClickListener implements View.OnClickListener {

    public final AlbumActivity activity;

    public AlbumDownloadClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlbumActivity activity = this.activity;
        // popupTarget is read at click time, so the popup uses whatever view the field holds when
        // the click arrives.
        activity.showPopupDownload(activity.popupTarget);
    }
}
