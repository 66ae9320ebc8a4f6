/*
 * A click listener that keeps the one InstaHighlightActivity given to its constructor and closes
 * that activity when clicked.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.InstaHighlightActivity;

/**
 * Finishes InstaHighlightActivity on any click, whichever view was clicked.
 */
public final class InstaHighlightCloseClickListener implements View.OnClickListener {
    public final InstaHighlightActivity activity;

    public InstaHighlightCloseClickListener(InstaHighlightActivity instahighlightActivity) {
        this.activity = instahighlightActivity;
    }

    @Override
    public final void onClick(View view) {
        // finish only asks the system to close the activity, so onClick returns at once.
        activity.finish();
    }
}
