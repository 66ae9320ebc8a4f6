package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.util.List;

public class SavedFeedCookieJar implements okhttp3.CookieJar {

    public final SavedFeed feed;
    public SavedFeedCookieJar(SavedFeed feed) {
        this.feed = feed;
    }
    /**
     * Every URL gets the feed's current cookie list; cookies sent back by the server are discarded
     * in saveFromResponse().
     */
    @Override
    public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
        return feed.cookies;
    }

    @Override
    public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {

    }
}
