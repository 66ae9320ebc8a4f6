/*
 * Sets refreshRequested on ActivitySearch to true. SearchRefreshListener only reloads results
 * while that flag is true.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.ActivitySearch;

public class SearchFlagResetTask implements Runnable {

    public final ActivitySearch search;

    public SearchFlagResetTask(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public void run() {
        search.refreshRequested = true;
    }
}
