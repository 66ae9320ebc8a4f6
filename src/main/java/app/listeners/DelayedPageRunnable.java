package app.listeners;

import app.ads.util.AdViewUtils;

public final class DelayedPageRunnable implements Runnable {

    public final HomeSectionsCallback target;

    public DelayedPageRunnable(HomeSectionsCallback target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Moves the home slider on by one page each time it runs.
        AdViewUtils.advancePager(this.target.activity.viewPager, 1);
    }
}
