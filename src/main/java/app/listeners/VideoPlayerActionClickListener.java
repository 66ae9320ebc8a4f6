/*
 * Shared click handler for the video player's action buttons. The clicked view's id picks one of
 * four StatusAction values, and a StatusSaver is built with that action, the player's current path
 * and a VideoDeleteCallback for the activity.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.VideoPlayerActivity;
import com.vellarex.statusdownloader.R;

import action.StatusAction;
import app.download2.StatusSaver;

public final class VideoPlayerActionClickListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;

    public VideoPlayerActionClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatusAction which = null;
        switch (v.getId()) {
            case R.id.loutDelete:
                which = StatusAction.DELETE;
                break;
            case R.id.loutShare:
                which = StatusAction.SHARE;
                break;
            case R.id.loutWhatsAppShare:
                which = StatusAction.WHATSAPP_SHARE;
                break;
            case R.id.loutDownload:
                which = StatusAction.DOWNLOAD;
                break;
        }
        // A view with any other id leaves which null, so the click does nothing.
        if (which != null) {
            new StatusSaver(this.activity, which, 2,
                    this.activity.currentPath, true, new VideoDeleteCallback(this.activity));
        }
    }
}
