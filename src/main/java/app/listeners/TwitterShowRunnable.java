/*
 * Starts an asynchronous Twitter API lookup of one tweet by id and hands the reply to a
 * TwitterDownloadCallback bound to the activity.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.TwitterDownload;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;

public final class TwitterShowRunnable implements Runnable {
    public final TwitterDownload activity;
    public final Long tweetId;
    @Override
    public final void run() {
        TwitterDownload activity = this.activity;
        Long tweetId = this.tweetId;
        TwitterCore twitterCore = TwitterCore.getInstance();
        // getApiClient uses the active session's client, or the shared guest client when no
        // session is active.
        TwitterApiClient client = twitterCore.getApiClient();
        // Only the id is given and the three optional query parameters are passed as null. enqueue
        // returns at once while the request runs in the background.
        client.getStatusesService().show(tweetId, null, null, null).enqueue(new TwitterDownloadCallback(activity));
    }
    public TwitterShowRunnable(TwitterDownload activity, Long tweetId) {
        this.activity = activity;
        this.tweetId = tweetId;
    }
}
