package app.download;

public final class InterstitialLoadedListener implements e.k.b.c.a.p {
    public static final InterstitialLoadedListener instance = new InterstitialLoadedListener();

    @Override
    public final void a(e.k.b.c.a.e0.a_2 reward) {
        // Only sets the second-ad flag to true; nothing here clears it.
        DownloadDialog.secondAdLoaded = true;
    }
}
