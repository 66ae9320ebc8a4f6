/*
 * Click listener that, when its view is tapped, calls the stored TwitterDownload screen's
 * onBackPressed, the same path the back key takes.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.TwitterDownload;

public final class BackPressOnClickListener implements View.OnClickListener {
    private final TwitterDownload activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackPressOnClickListener(TwitterDownload twitterDownload) {
        this.activity = twitterDownload;
    }
}
