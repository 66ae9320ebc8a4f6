/*
 * Closes the GBActivity it was built with when the bound view is clicked, by calling finish on
 * that activity.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.GBActivity;

public final class GalleryCloseClickListener implements View.OnClickListener {

    public final GBActivity activity;

    public GalleryCloseClickListener(GBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
