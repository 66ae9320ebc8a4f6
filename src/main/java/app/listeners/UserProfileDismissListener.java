/*
 * Dismisses the user-profile activity's dialog when the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.UserProfileActivity;

public class UserProfileDismissListener implements View.OnClickListener {
    public final UserProfileActivity activity;

    public UserProfileDismissListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
