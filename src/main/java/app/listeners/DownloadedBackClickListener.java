/*
 * Click listener that forwards a tap on its view to the DownloadedActivity's onBackPressed, so the
 * view acts like the back key.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.DownloadedActivity;

public final class DownloadedBackClickListener implements View.OnClickListener {
    private final DownloadedActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public DownloadedBackClickListener(DownloadedActivity downloadedActivity) {
        this.activity = downloadedActivity;
    }
}
