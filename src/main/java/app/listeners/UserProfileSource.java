package app.listeners;

import com.vellarex.statusdownloader.Activity.UserProfileActivity;

import java.util.List;

/**
 * saveFromResponse discards its arguments, and loadForRequest always returns the activity's
 * cookies list itself.
 */
public class UserProfileSource implements okhttp3.CookieJar {

    public final UserProfileActivity activity;

    public UserProfileSource(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {

    }

    @Override
    public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
        return activity.cookies;
    }
}
