package app.gallery;

import java.util.ArrayList;

/**
 * Logs the failure message, then continues loading from the next position.
 */
public final class DownloadFailureRunnable implements Runnable {
    public final DownloadCallback callback;
    public final String message;
    public final String url;
    public final String name;
    public final ArrayList items;
    public final int index;

    public DownloadFailureRunnable(DownloadCallback callback, String message, String url, String name, ArrayList items, int index) {
        this.callback = callback;
        this.message = message;
        this.url = url;
        this.name = name;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void run() {
        System.out.println("onFailure : " + message);
        StoryFragment storyFragment = callback.owner;
        // downloadUrl is overwritten even with null, but saveFile runs only when url is set.
        storyFragment.downloadUrl = url;
        if (url != null) {
            storyFragment.saveFile(url, name);
        }
        // The index grows by one per failure. For example, index 2 continues with 3.
        callback.owner.downloadNext(items, index + 1);
    }
}
