/*
 * Takes each long value delivered to the callback and records it on the album activity, both as
 * its latest download id and appended to its queued ids.
 */
package app.listeners;

import action.LongCallback;

import com.vellarex.statusdownloader.Activity.AlbumActivity;

public class AlbumSelectionListener implements LongCallback {
    public final AlbumActivity activity;

    public AlbumSelectionListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long value) {
        activity.lastDownloadId = value;
        activity.queuedIds.add(value);
    }
}
