/*
 * Closes the screen it belongs to when the attached view is clicked, by finishing the activity
 * given to the constructor.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.JiliActivity;

public final class JiliCloseListener implements View.OnClickListener {

    public final JiliActivity activity;

    public JiliCloseListener(JiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
