package app.gallery;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class IgtvCookieJar implements CookieJar {
    public final IgtvFragment fragment;

    public IgtvCookieJar(IgtvFragment igtvFragment) {
        this.fragment = igtvFragment;
    }

    /**
     * Sends the fragment's cookies with every request and discards any cookies the server sets.
     */
    @Override // okhttp3.CookieJar
    public List<Cookie> loadForRequest(HttpUrl url) {
        return this.fragment.cookies;
    }

    @Override // okhttp3.CookieJar
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
    }
}
