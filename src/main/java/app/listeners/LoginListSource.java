package app.listeners;

import com.vellarex.statusdownloader.Activity.LoginInstagram;

import java.util.List;

/**
 * saveFromResponse discards its arguments, and loadForRequest always returns the activity's
 * sessionCookies list itself.
 */
public class LoginListSource implements okhttp3.CookieJar {

    public final LoginInstagram activity;

    public LoginListSource(LoginInstagram activity) {
        this.activity = activity;
    }

    @Override
    public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {

    }

    @Override
    public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
        return activity.sessionCookies;
    }
}
