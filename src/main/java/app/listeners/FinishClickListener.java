/*
 * Closes the MojActivity it was built with when the bound view is clicked, by calling finish on
 * that activity.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.MojActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final MojActivity activity;

    public FinishClickListener(MojActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
