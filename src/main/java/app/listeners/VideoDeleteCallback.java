/*
 * Deletes the video currently shown in VideoPlayerActivity and moves playback to a neighbouring
 * video. The file's path is removed from videoPaths only if the delete succeeds. Emptying the list
 * leaves the player through onBackPressed.
 */
package app.listeners;

import android.net.Uri;

import com.vellarex.statusdownloader.Activity.VideoPlayerActivity;

import java.io.File;

import action.SimpleCallback;

public class VideoDeleteCallback implements SimpleCallback {

    public final VideoPlayerActivity activity;

    public VideoDeleteCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // File.delete returns false rather than throwing when it fails, and in that case the
            // list, position and playback stay unchanged.
            if (new File(activity.videoPaths.get(activity.position)).delete()) {
                activity.videoPaths.remove(activity.position);
                if (activity.videoPaths.size() == 0) {
                    activity.onBackPressed();
                } else {
                    // Only deleting the last entry makes position equal the new size. For example,
                    // with 3 videos at position 2, the size becomes 2, and position steps back to
                    // 1.
                    if (activity.position == activity.videoPaths.size()) {
                        activity.currentPath = activity.videoPaths.get(--activity.position);
                        activity.videoView.setVideoURI(Uri.parse(activity.videoPaths.get(activity.position)));
                        activity.videoView.start();
                    } else {
                        // After a removal from the middle or the front, the next video shifts into
                        // the same index. For example, deleting index 0 of 3 plays the former
                        // index 1.
                        activity.currentPath = activity.videoPaths.get(activity.position);
                        activity.videoView.setVideoURI(Uri.parse(activity.videoPaths.get(activity.position)));
                        activity.videoView.start();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a position outside videoPaths, is logged and swallowed, so
            // the player simply keeps its current state.
            e.printStackTrace();
        }
    }

}
