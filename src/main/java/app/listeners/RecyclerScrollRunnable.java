package app.listeners;

import app.ads.util.AdViewUtils;

public final class RecyclerScrollRunnable implements Runnable {
    public final DashboardResponseHandler host;

    public RecyclerScrollRunnable(DashboardResponseHandler dashboardResponseHandler) {
        this.host = dashboardResponseHandler;
    }

    @Override
    public final void run() {
        // The slider pager is read when this runs, not when it is constructed.
        AdViewUtils.advancePager(this.host.activity.viewPager, 1);
    }
}
