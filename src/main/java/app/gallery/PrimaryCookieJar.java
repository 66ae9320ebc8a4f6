package app.gallery;

import java.util.List;

/**
 * Returns owner.cookies for every URL. Cookies from responses are discarded.
 */
public class PrimaryCookieJar implements k.r
{
    public final StoryFragment owner;
    public PrimaryCookieJar(StoryFragment fragment)
    {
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
