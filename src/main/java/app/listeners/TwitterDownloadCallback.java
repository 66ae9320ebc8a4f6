package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.VideoInfo;
import com.vellarex.statusdownloader.Activity.TwitterDownload;

import java.util.Objects;

/**
 * Twitter Kit callback that starts the download of a tweet's first media: the MP4 variants of a
 * video or GIF, or the photo.
 */
public class TwitterDownloadCallback extends Callback<Tweet> {

    public final TwitterDownload activity;

    public TwitterDownloadCallback(TwitterDownload twitterDownload) {
        this.activity = twitterDownload;
    }

    @Override
    public void failure(TwitterException exception) {
        Toast.makeText(this.activity, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the first media entry of the tweet is examined. Any further media are ignored.
     */
    @Override
    public void success(Result<Tweet> result) {
        // The media list read below is extendedEntities.media, so that is the one checked here.
        if (result.data.extendedEntities == null || result.data.extendedEntities.media == null || result.data.extendedEntities.media.size() == 0) {
            TwitterDownload twitterDownload = this.activity;
            Objects.requireNonNull(twitterDownload);
            Toast.makeText(twitterDownload, "No Media found", Toast.LENGTH_SHORT).show();
        } else if (result.data.extendedEntities.media.get(0).type.equals("video") || result.data.extendedEntities.media.get(0).type.equals("animated_gif")) {
            if (result.data.extendedEntities.media.get(0).type.equals("video")) {
                this.activity.fileExtension = ".mp4";
            } else {
                this.activity.fileExtension = ".gif";
            }
            int size = result.data.extendedEntities.media.get(0).videoInfo.variants.size();
            String infoValue = String.valueOf(result.data.extendedEntities.media.get(0).videoInfo.durationMillis);
            // Each variant whose content type is video/mp4 starts its own VariantTask, so a
            // video with several MP4 variants is downloaded once per variant. Variants of other
            // types are skipped.
            for (int i = 0; i < size; i++) {
                if (((VideoInfo.Variant) result.data.extendedEntities.media.get(0).videoInfo.variants.get(i)).contentType.equals("video/mp4")) {
                    String variantValue = String.valueOf(((VideoInfo.Variant) result.data.extendedEntities.media.get(0).videoInfo.variants.get(i)).bitrate);
                    String videoUrl = String.valueOf(((VideoInfo.Variant) result.data.extendedEntities.media.get(0).videoInfo.variants.get(i)).url);
                    this.activity.new VariantTask(variantValue, infoValue, videoUrl, size, i).execute(videoUrl);
                }
            }
        } else if (result.data.extendedEntities.media.get(0).type.equals("photo")) {
            String photoUrl = result.data.extendedEntities.media.get(0).mediaUrlHttps;
            TwitterDownload twitterDownload2 = this.activity;
            // A photo needs only one ImageDownloadTask, which runs with the application context.
            twitterDownload2.new ImageDownloadTask(twitterDownload2.getApplicationContext()).execute(photoUrl);
            Log.e("imageUrl--)", "" + photoUrl);
        } else {
            // Media types other than video, animated_gif and photo get the same message as having
            // no media.
            TwitterDownload twitterDownload3 = this.activity;
            Objects.requireNonNull(twitterDownload3);
            Toast.makeText(twitterDownload3, "No Media found", Toast.LENGTH_SHORT).show();
        }
    }
}
