/*
 * Sends a click on the business screen's back arrow to the activity's onBackPressed, so the arrow
 * acts like the system back action.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.BusinessActivity;

/**
 * Back-arrow click listener for the business content screen.
 */
public final class BusinessBackClickListener implements View.OnClickListener {

    public final BusinessActivity activity;

    public BusinessBackClickListener(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
