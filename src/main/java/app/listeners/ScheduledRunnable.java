package app.listeners;

import app.ads.util.AdViewUtils;

/**
 * Advances the slider pager of the task's download by one page.
 */
public final class ScheduledRunnable implements Runnable {
    public final TwitterSliderParser task;
    @Override
    public final void run() {
        AdViewUtils.advancePager(task.download.viewPager, 1);
    }
    public ScheduledRunnable(TwitterSliderParser task) {
        this.task = task;
    }
}
