package app.gallery;

import java.util.List;

/**
 * Cookies passed to b are dropped. a returns the fragment's cookies list for every URL.
 */
public class CookieStore implements k.r {

    public final StoryFragment fragment;

    public CookieStore(StoryFragment storyFragment) {
        this.fragment = storyFragment;
    }

    @Override
    public void b(k.z httpUrl, List<k.n_2> list) {

    }

    @Override
    public List<k.n_2> a(k.z httpUrl) {
        return this.fragment.cookies;
    }

}
