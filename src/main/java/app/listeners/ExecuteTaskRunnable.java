package app.listeners;

import com.vellarex.statusdownloader.Activity.FacebookActivity;

/**
 * Each run starts a new VideoUrlTask for the given element on the owner's activity.
 */
public class ExecuteTaskRunnable implements Runnable {

    public final FacebookActivity.DocumentFetchTask owner;
    public final m.b.h.g_2 task;

    public ExecuteTaskRunnable(FacebookActivity.DocumentFetchTask documentFetchTask, m.b.h.g_2 element) {
        owner = documentFetchTask;
        task = element;
    }

    @Override
    public void run() {
        owner.facebookActivity.new VideoUrlTask().execute(new m.b.h.g_2[]{task});
    }
}
