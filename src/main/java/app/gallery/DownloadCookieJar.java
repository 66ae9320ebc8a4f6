/*
 * Gives the posts tab's OkHttp client the signed-in user's cookies, taken from its
 * DownloadFragment on each request.
 */
package app.gallery;

import java.util.List;

/**
 * Returns owner.cookies for every URL. Cookies from responses are discarded.
 */
public class DownloadCookieJar implements okhttp3.CookieJar {
    public final DownloadFragment owner;

    public DownloadCookieJar(DownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
        // The field is read on every call, so a list reassigned by loadCookies applies to later
        // requests.
        return this.owner.cookies;
    }

    @Override
    public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {
    }
}
