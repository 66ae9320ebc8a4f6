/*
 * Click handler that shows the profile activity's dialog. The activity's dialog field must already
 * hold a built dialog when the click comes.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.UserProfileActivity;

public final class UserProfileDialogShowListener implements View.OnClickListener {

    public final UserProfileActivity activity;

    public UserProfileDialogShowListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.show();
    }
}
