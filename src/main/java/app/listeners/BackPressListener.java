/*
 * Forwards a click on the attached view to the activity's back-press handling, so the view acts
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.FacebookActivity;

public class BackPressListener implements View.OnClickListener {

    public final FacebookActivity activity;

    public BackPressListener(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
