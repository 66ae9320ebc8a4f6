package app.listeners;

import com.vellarex.statusdownloader.Activity.AlbumActivity;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * saveFromResponse discards its arguments, and loadForRequest always returns the activity's
 * cookies list itself.
 */
public class AlbumListSource implements CookieJar {

    public final AlbumActivity activity;

    public AlbumListSource(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return activity.cookies;
    }
}
