package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.util.List;

public class FeedCookieJar implements k.r {
    private final SavedFeed feed;

    public FeedCookieJar(SavedFeed savedFeed) {
        this.feed = savedFeed;
    }

    /**
     * Every request gets the feed's current cookie list, whatever the URL.
     */
    @Override
    public List<k.n_2> a(k.z cookieUrl) {
        return this.feed.cookies;
    }

    /**
     * Cookies sent back by the server are dropped, so feed.cookies is never updated here.
     */
    @Override
    public void b(k.z cookieUrl, List<k.n_2> list) {
    }
}
