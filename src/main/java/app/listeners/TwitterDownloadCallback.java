package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.TwitterDownload;

import java.util.Objects;

/**
 * Twitter Kit callback that starts the download of a tweet's first media: the MP4 variants of a
 * video or GIF, or the photo.
 */
public class TwitterDownloadCallback extends e.p.e.a.a.d_2<e.p.e.a.a.y.o_2> {

    public final TwitterDownload activity;

    public TwitterDownloadCallback(TwitterDownload twitterDownload) {
        this.activity = twitterDownload;
    }

    @Override
    public void c(e.p.e.a.a.u exception) {
        Toast.makeText(this.activity, exception.getLocalizedMessage(), 0).show();
    }

    /**
     * Only the first media entry of the tweet is examined. Any further media are ignored.
     */
    @Override
    public void d(e.p.e.a.a.i_2<e.p.e.a.a.y.o_2> result) {
        if ((result.a.e_3 == null && result.a.d.d == null) || result.a.d.d.size() == 0) {
            TwitterDownload twitterDownload = this.activity;
            int mode = TwitterDownload.DEFAULT_MODE;
            Objects.requireNonNull(twitterDownload);
            Toast.makeText(twitterDownload, "No Media found", 0).show();
        } else if (result.a.e_3.d.get(0).v.equals("video") || result.a.e_3.d.get(0).v.equals("animated_gif")) {
            if (result.a.e_3.d.get(0).v.equals("video")) {
                this.activity.fileExtension = ".mp4";
            } else {
                this.activity.fileExtension = ".gif";
            }
            int size = result.a.e_3.d.get(0).w.m.size();
            String infoValue = String.valueOf(result.a.e_3.d.get(0).w.l);
            // Each variant whose content type is video/mp4 starts its own VideoDownloadTask, so a
            // video with several MP4 variants is downloaded once per variant. Variants of other
            // types are skipped.
            for (int i = 0; i < size; i++) {
                if (((e.p.e.a.a.y.v.a_2) result.a.e_3.d.get(0).w.m.get(i)).l.equals("video/mp4")) {
                    String variantValue = String.valueOf(((e.p.e.a.a.y.v.a_2) result.a.e_3.d.get(0).w.m.get(i)).b);
                    String videoUrl = String.valueOf(((e.p.e.a.a.y.v.a_2) result.a.e_3.d.get(0).w.m.get(i)).m);
                    this.activity.new VideoDownloadTask(variantValue, infoValue, videoUrl, size, i).execute(videoUrl);
                }
            }
        } else if (result.a.e_3.d.get(0).v.equals("photo")) {
            String str = result.a.e_3.d.get(0).q;
            TwitterDownload twitterDownload2 = this.activity;
            // A photo needs only one ImageDownloadTask, which runs with the application context.
            twitterDownload2.new ImageDownloadTask(twitterDownload2.getApplicationContext()).execute(str);
            Log.e("imageUrl--)", "" + str);
        } else {
            // Media types other than video, animated_gif and photo get the same message as having
            // no media.
            TwitterDownload twitterDownload3 = this.activity;
            int mode = TwitterDownload.DEFAULT_MODE;
            Objects.requireNonNull(twitterDownload3);
            Toast.makeText(twitterDownload3, "No Media found", 0).show();
        }
    }
}
