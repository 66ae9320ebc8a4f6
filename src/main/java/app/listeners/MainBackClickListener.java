/*
 * Sends a click on the main screen's back arrow to the activity's onBackPressed, so it acts like
 * the system back action.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.MainActivity;

/**
 * Back-arrow click listener for the main screen.
 */
public final class MainBackClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainBackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
