package app.gallery;

import java.util.List;

public class CookieJarImpl implements k.r {
        @Override
        public void b(k.z url, List<k.n_2> cookies) {

        }

        @Override
        public List<k.n_2> a(k.z url) {
            // Returns the fragment's live list, so cookies loaded later in K are included.
            return mycookie.cookies;
        }

    public final IgtvFragment mycookie;

    public CookieJarImpl(IgtvFragment mycookie)
    {
        this.mycookie = mycookie;
    }
    }
