/*
 * Closes the PinterestActivity it was built with when the bound view is clicked, by calling finish
 * on that activity.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.PinterestActivity;

public final class PinterestCloseClickListener implements View.OnClickListener {

    public final PinterestActivity activity;

    public PinterestCloseClickListener(PinterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
