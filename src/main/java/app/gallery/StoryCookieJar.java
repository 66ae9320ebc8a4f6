package app.gallery;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Sends the fragment's cookies with every request and discards any cookies the server sets.
 */
public class StoryCookieJar implements CookieJar {
    public final StoryFragment fragment;

    public StoryCookieJar(StoryFragment storyFragment) {
        this.fragment = storyFragment;
    }

    @Override // okhttp3.CookieJar
    public List<Cookie> loadForRequest(HttpUrl url) {
        return this.fragment.cookies;
    }

    @Override // okhttp3.CookieJar
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
    }
}
