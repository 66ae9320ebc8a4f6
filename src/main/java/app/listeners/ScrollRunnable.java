package app.listeners;

import app.ads.util.AdViewUtils;

import com.vellarex.statusdownloader.Activity.DashboardActivity;

/**
 * Advances the exit sheet's slider pager of the owner activity by one page.
 */
public final class ScrollRunnable implements Runnable {

    public final DashboardResponseHandler owner;

    public ScrollRunnable(DashboardResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdViewUtils.advancePager(DashboardActivity.getExitPager(this.owner.activity), 1);
    }
}
