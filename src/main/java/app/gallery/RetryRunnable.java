package app.gallery;

import java.util.ArrayList;

/**
 * Logs the failure message, then continues loading from the next position.
 */
public final class RetryRunnable implements Runnable {
    public final DownloadCallback fragment;
    public final String tag;
    public final String url;
    public final String name;
    public final ArrayList items;
    public final int attempts;

    public RetryRunnable(DownloadCallback fragment, String tag, String url, String name, ArrayList items, int attempts) {
        this.fragment = fragment;
        this.tag = tag;
        this.url = url;
        this.name = name;
        this.items = items;
        this.attempts = attempts;
    }

    @Override
    public final void run() {
        System.out.println("onFailure : " + tag);
        StoryFragment storyFragment = fragment.owner;
        // downloadUrl is overwritten even with null, but saveFile runs only when url is set.
        storyFragment.downloadUrl = url;
        if (url != null) {
            storyFragment.saveFile(url, name);
        }
        // The count grows by one per retry. For example, attempts 2 continues with 3.
        fragment.owner.downloadNext(items, attempts + 1);
    }
}
