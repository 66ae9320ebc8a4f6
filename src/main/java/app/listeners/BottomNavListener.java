package app.listeners;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps a reference to the activity and declares no methods of its own.
 */
public final class BottomNavListener implements BottomNavigationView.b_2 {

    public final FacebookLoginActivity activity;

    public BottomNavListener(FacebookLoginActivity facebookLoginActivity) {
        activity = facebookLoginActivity;
    }
}
