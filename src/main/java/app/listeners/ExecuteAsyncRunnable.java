/*
 * Wraps a VideoUrlTask so that its activity's download can be started later as a plain Runnable.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.FacebookActivity;

/**
 * Starts a DownloadTask with the activity's application context.
 */
public class ExecuteAsyncRunnable implements Runnable {

    public final FacebookActivity.VideoUrlTask task;

    public ExecuteAsyncRunnable(FacebookActivity.VideoUrlTask videoUrlTask) {
        task = videoUrlTask;
    }

    @Override
    public void run() {
        FacebookActivity activity = task.facebookActivity;
        // videoUrl is read when run() executes, not when the runnable is built, so the value set
        // on the activity most recently is used.
        activity.new DownloadTask(activity.getApplicationContext()).execute(new String[]{task.facebookActivity.videoUrl});
    }
}
