package app.download;

public final class AdLoadedListener implements e.k.b.c.a.p {
    public static final AdLoadedListener instance = new AdLoadedListener();

    @Override
    public final void a(e.k.b.c.a.e0.a_2 reward) {
        // Only sets the flag to true; nothing here clears it.
        DownloadDialog.firstAdLoaded = true;
    }
}
