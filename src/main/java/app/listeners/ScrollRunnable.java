package app.listeners;

import app.ads.util.AdViewUtils;

/**
 * Calls AdViewUtils.refreshView on the owner activity's dashboardView with 1.
 */
public final class ScrollRunnable implements Runnable {

    public final DashboardResponseHandler owner;

    public ScrollRunnable(DashboardResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdViewUtils.refreshView(this.owner.activity.dashboardView, 1);
    }
}
