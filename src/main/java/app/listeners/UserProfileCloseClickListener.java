/*
 * Close button handler that finishes the profile activity, returning to the previous screen on the
 * back stack.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.UserProfileActivity;

public final class UserProfileCloseClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;

    public UserProfileCloseClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
