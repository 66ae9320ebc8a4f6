package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.util.List;

public class SavedFeedCookieJar implements k.r {

    public final SavedFeed feed;
    public SavedFeedCookieJar(SavedFeed feed) {
        this.feed = feed;
    }
    /**
     * Every URL gets the feed's current cookie list; cookies sent back by the server are discarded
     * in b().
     */
    @Override
    public List<k.n_2> a(k.z url) {
        return feed.cookies;
    }

    @Override
    public void b(k.z url, List<k.n_2> cookies) {

    }
}
