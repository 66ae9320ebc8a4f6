package app.listeners;

import app.ads.util.AdViewUtils;

public final class DeferredUpdateRunnable implements Runnable {
    public final DashboardResponseHandler owner;

    public DeferredUpdateRunnable(DashboardResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Same call as DeferredInvokeRunnable, reached through the dashboard handler's activity.
        AdViewUtils.apply(owner.activity.target, 1);
    }
}
