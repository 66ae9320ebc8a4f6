/*
 * Reacts to media player info events for a highlight story video by toggling the activity's
 * loading view and pausing or resuming the story progress bar.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.vellarex.statusdownloader.Activity.InstaHighlightActivity;

public final class StoryInfoListener implements android.media.MediaPlayer.OnInfoListener {
    public final InstaHighlightActivity activity;

    public StoryInfoListener(InstaHighlightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        InstaHighlightActivity instaHighlightActivity = this.activity;

        Log.d("mediaStatus", "onInfo: =============>>>>>>>>>>>>>>>>>>>" + what);
        
        // -110 is a timeout.
        if (what != -110) {
            // Only rendering start resumes; the timeout, audio not playing, buffering start and
            // buffering end all fall through to show the loader and pause.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // Rendering start hides the loader and resumes the progress.
                instaHighlightActivity.loadingView.setVisibility(View.GONE);
                instaHighlightActivity.storiesProgressView.resume();
                return true;
            } else if (what != MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        break;
                    // Any other code is left unhandled, so it returns false and changes nothing.
                    default:
                        return false;
                }
            }
        }
        
        instaHighlightActivity.loadingView.setVisibility(View.VISIBLE);
        instaHighlightActivity.storiesProgressView.pause();
        // Returning true tells the player this event was handled.
        return true;
    }
}
