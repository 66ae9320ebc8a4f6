package app.gallery;

import java.util.List;

public class CookieJarImpl implements okhttp3.CookieJar {
        @Override
        public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {

        }

        @Override
        public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
            // Returns the fragment's live list, so cookies loaded later in K are included.
            return mycookie.cookies;
        }

    public final IgtvFragment mycookie;

    public CookieJarImpl(IgtvFragment mycookie)
    {
        this.mycookie = mycookie;
    }
    }
