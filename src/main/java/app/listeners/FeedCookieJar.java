/*
 * OkHttp cookie jar that sends the SavedFeed's cookies list with every request, whatever its URL.
 * Cookies from responses are dropped, so the list changes only through SavedFeed.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class FeedCookieJar implements CookieJar {
    private final SavedFeed feed;

    public FeedCookieJar(SavedFeed savedFeed) {
        this.feed = savedFeed;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl cookieUrl) {
        return this.feed.cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl cookieUrl, List<Cookie> list) {
    }
}
