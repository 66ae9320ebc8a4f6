/*
 * Makes a click on the attached view behave like the system back button by calling the
 * favourite-users activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.FavUserActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final FavUserActivity activity;

    public BackPressClickListener(FavUserActivity favUserActivity) {
        this.activity = favUserActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
