package app.listeners;

import app.ads.util.AdViewUtils;

public final class ShowToastRunnable implements Runnable {
    public final DashboardResponseHandler holder;

    public ShowToastRunnable(DashboardResponseHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The in-house slider pager is read when this runs, not when it is constructed.
        AdViewUtils.advancePager(holder.activity.inhouseViewPager, 1);
    }
}
