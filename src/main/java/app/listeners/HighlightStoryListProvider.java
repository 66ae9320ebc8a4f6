package app.listeners;

import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar that always sends the story viewer's cookies and ignores received ones.
 */
public class HighlightStoryListProvider implements CookieJar {

    public final HeighLightStory_shower activity;

    public HighlightStoryListProvider(HeighLightStory_shower activity) {
        this.activity = activity;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Every request URL gets the activity's current cookie list.
        return activity.cookies;
    }

    /**
     * Cookies from responses are discarded, so activity.cookies stays the only cookie source.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
    }
}
