package app.listeners;

import com.vellarex.statusdownloader.Activity.TwitterDownload;
import com.twitter.sdk.android.core.services.StatusesService;

public final class TwitterShowRunnable implements Runnable {
    public final TwitterDownload activity;
    public final Long tweetId;
    @Override
    public final void run() {
        TwitterDownload activity = this.activity;
        Long tweetId = this.tweetId;
        e.p.e.a.a.t twitterCore = e.p.e.a.a.t.c();
        e.p.e.a.a.v session = (e.p.e.a.a.v) ((e.p.e.a.a.h_2) twitterCore.b).b();
        e.p.e.a.a.m_2 client;
        // With no active session, the shared client in h is used; otherwise a client built for
        // that session.
        if (session == null) {
            // No active session: lazily create the shared client
            if (twitterCore.h == null) {
                // The second null test inside the lock stops two threads from both creating a
                // client.
                synchronized (twitterCore) {
                    if (twitterCore.h == null) {
                        twitterCore.h = new e.p.e.a.a.m_2();
                    }
                }
            }
            client = twitterCore.h;
        } else {
            client = twitterCore.a(session);
        }
        // The three null arguments are passed to show() as given; the result goes to
        // TwitterDownloadCallback for this activity.
        client.a(StatusesService.class).show(tweetId, null, null, null).Z(new TwitterDownloadCallback(activity));
    }
    public TwitterShowRunnable(TwitterDownload activity, Long tweetId) {
        this.activity = activity;
        this.tweetId = tweetId;
    }
}
