package app.gallery;

import java.util.List;

/**
 * Returns owner.cookies for every URL. Cookies from responses are discarded.
 */
public class SecondaryCookieJar implements k.r {
    public final DownloadFragment owner;

    public SecondaryCookieJar(DownloadFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public List<k.n_2> a(k.z url) {
        return this.owner.cookies;
    }

    @Override
    public void b(k.z url, List<k.n_2> cookies) {
    }
}
