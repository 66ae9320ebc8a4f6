package app.listeners;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.util.List;

/**
 * Returns feed.cookies for every URL. Cookies passed to b are dropped, so this store never changes
 * the list.
 */
public class FeedCookieStore implements k.r {

    public final SavedFeed feed;

    public FeedCookieStore(SavedFeed savedFeed) {
        feed = savedFeed;
    }

    @Override
    public List<k.n_2> a(k.z url) {
        return feed.cookies;
    }

    @Override
    public void b(k.z url, List<k.n_2> list) {
    }
}
