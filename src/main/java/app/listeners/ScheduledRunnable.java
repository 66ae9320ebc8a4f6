package app.listeners;

import app.ads.util.AdViewUtils;

/**
 * Passes 1 to AdViewUtils.scheduleRefresh for the refresh target of the task's download.
 */
public final class ScheduledRunnable implements Runnable {
    public final TwitterSliderParser task;
    @Override
    public final void run() {
        AdViewUtils.scheduleRefresh(task.download.refreshTarget, 1);
    }
    public ScheduledRunnable(TwitterSliderParser task) {
        this.task = task;
    }
}
