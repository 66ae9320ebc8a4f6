package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Returns feed.cookies for every URL. Cookies passed to saveFromResponse are dropped, so this store never changes
 * the list.
 */
public class FeedCookieStore implements CookieJar {

    public final SavedFeed feed;

    public FeedCookieStore(SavedFeed savedFeed) {
        feed = savedFeed;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return feed.cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
    }
}
