package app.listeners;

import com.vellarex.statusdownloader.Activity.FacebookActivity;

import org.jsoup.nodes.Document;

/**
 * Each run starts a new VideoUrlTask for the given document on the owner's activity.
 */
public class ExecuteTaskRunnable implements Runnable {

    public final FacebookActivity.DocumentFetchTask owner;
    public final Document document;

    public ExecuteTaskRunnable(FacebookActivity.DocumentFetchTask documentFetchTask, Document page) {
        owner = documentFetchTask;
        document = page;
    }

    @Override
    public void run() {
        owner.facebookActivity.new VideoUrlTask().execute(new Document[]{document});
    }
}
