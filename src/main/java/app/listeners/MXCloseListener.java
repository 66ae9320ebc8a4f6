/*
 * Finishes the activity given to the constructor when the attached view is clicked, closing that
 * screen and returning to the previous one.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.MXTakatakActivity;

public final class MXCloseListener implements View.OnClickListener {

    public final MXTakatakActivity activity;

    public MXCloseListener(MXTakatakActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
