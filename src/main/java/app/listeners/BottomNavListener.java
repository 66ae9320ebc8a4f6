package app.listeners;

import android.view.MenuItem;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom-navigation listener of the Facebook login screen. Nothing in the app builds it; a
 * selected item reloads the Facebook home page in the screen's web view.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final FacebookLoginActivity activity;

    public BottomNavListener(FacebookLoginActivity facebookLoginActivity) {
        activity = facebookLoginActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        activity.webView.loadUrl("https://www.facebook.com/");
        return true;
    }
}
