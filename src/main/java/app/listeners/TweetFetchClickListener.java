/*
 * Handles the fetch button on the TwitterDownload screen. It reads the link field, checks it,
 * takes a numeric id from the link and, when that works, resets downloadItems and runs a
 * TwitterShowRunnable with the id. Empty input and input without the checked host text each show a
 * toast. An id that cannot be parsed is only logged.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.download2.AdsHelper;

import com.vellarex.statusdownloader.Activity.TwitterDownload;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

public final class TweetFetchClickListener implements View.OnClickListener {
    private final TwitterDownload activity;

    @Override
    public final void onClick(View view) {
        TwitterDownload twitterDownload = this.activity;
        String url = twitterDownload.linkInput.getText().toString();
        // AdsHelper.isEmpty is tested first, so blank input gets the localized prompt rather than
        // the fixed text used below.
        if (AdsHelper.isEmpty(url)) {
            Toast.makeText(twitterDownload, twitterDownload.getResources().getString(R.string.Msg_Enter_Tweet_Url), Toast.LENGTH_SHORT).show();
        } else if (url.length() <= 0) {
            Toast.makeText(this.activity, "Not a tweet url", Toast.LENGTH_SHORT).show();
        } else {
            Long tweetId = null;
            if (url.contains("twitter.com/")) {
                try {
                    // the tweet id is the sixth path segment, without any query part
                    tweetId = Long.valueOf(Long.parseLong(url.split("\\/")[5].split("\\?")[0]));
                } catch (Exception e) {
                    String tag = "TAG";
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("getTweetId: ");
                    stringBuilder.append(e.getLocalizedMessage());
                    Log.e(tag, stringBuilder.toString());
                }
                String tag = "fetchTweet: ";
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(tweetId);
                stringBuilder.append("");
                Log.e(tag, stringBuilder.toString());
                // Null means parsing failed, and the click then ends with nothing more than the
                // log lines.
                if (tweetId != null) {
                    twitterDownload = this.activity;
                    String logTag = "getTweet: ";
                    Log.e(logTag, "sdn fjjfbsdifbsodbfso");
                    twitterDownload.downloadItems = new ArrayList<>();
                    // onClick already runs on the UI thread, and there runOnUiThread executes the
                    // runnable at once instead of queuing it.
                    twitterDownload.runOnUiThread(new TwitterShowRunnable(twitterDownload, tweetId));
                }
            } else {
                Toast.makeText(this.activity, "Not a tweet url", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public TweetFetchClickListener(TwitterDownload twitterDownload) {
        this.activity = twitterDownload;
    }
}
