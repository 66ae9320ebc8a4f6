/*
 * Once a story video is prepared, attaches info handling, starts playback, hides the loader and
 * starts the progress bar at this listener's story index, using the clip's length as the duration.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.vellarex.statusdownloader.Activity.InstaHighlightActivity;

public final class StoryPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    public final InstaHighlightActivity activity;
    public final VideoView videoView;
    public final int storyIndex;

    public StoryPreparedListener(InstaHighlightActivity activity, VideoView videoView, int storyIndex) {
        this.activity = activity;
        this.videoView = videoView;
        this.storyIndex = storyIndex;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        InstaHighlightActivity instaHighlightActivity = this.activity;
        // Info events reach StoryInfoListener only from this point on, because it is set on the
        // prepared player here.
        mediaPlayer.setOnInfoListener(new StoryInfoListener(instaHighlightActivity));
        this.videoView.start();
        instaHighlightActivity.loadingView.setVisibility(View.GONE);
        // getDuration is in milliseconds; the duration is set before startStories(storyIndex).
        instaHighlightActivity.storiesProgressView.setStoryDuration(mediaPlayer.getDuration());
        // storyIndex is fixed at construction, so a listener built for one story always starts the
        // progress from that index.
        instaHighlightActivity.storiesProgressView.startStories(this.storyIndex);
    }
}
