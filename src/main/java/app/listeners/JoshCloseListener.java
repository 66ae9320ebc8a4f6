/*
 * Closes the screen it belongs to when the attached view is clicked, by finishing the activity
 * given to the constructor.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.JoshActivity;

public final class JoshCloseListener implements View.OnClickListener {

    public final JoshActivity activity;

    public JoshCloseListener(JoshActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
