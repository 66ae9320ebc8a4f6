package app.gallery;

import java.util.List;

/**
 * Cookies passed to b are dropped. a returns the fragment's cookies list for every URL.
 */
public class CookieStore implements okhttp3.CookieJar {

    public final StoryFragment fragment;

    public CookieStore(StoryFragment storyFragment) {
        this.fragment = storyFragment;
    }

    @Override
    public void saveFromResponse(okhttp3.HttpUrl httpUrl, List<okhttp3.Cookie> list) {

    }

    @Override
    public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
        return this.fragment.cookies;
    }

}
