package app.listeners;

import com.vellarex.statusdownloader.Activity.FacebookActivity;

import org.jsoup.nodes.Document;

/**
 * Each run starts a new VideoUrlTask for the given element on the owner's activity.
 */
public class ExecuteTaskRunnable implements Runnable {

    public final FacebookActivity.DocumentFetchTask owner;
    public final Document task;

    public ExecuteTaskRunnable(FacebookActivity.DocumentFetchTask documentFetchTask, Document element) {
        owner = documentFetchTask;
        task = element;
    }

    @Override
    public void run() {
        owner.facebookActivity.new VideoUrlTask().execute(new Document[]{task});
    }
}
