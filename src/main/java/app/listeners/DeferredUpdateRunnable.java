package app.listeners;

import app.ads.util.AdViewUtils;

public final class DeferredUpdateRunnable implements Runnable {
    public final DashboardResponseHandler owner;

    public DeferredUpdateRunnable(DashboardResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Same call as DeferredInvokeRunnable: advances the SOCIALMEDIA slider whose timer posts this.
        AdViewUtils.advancePager(owner.activity.viewPagerSecond, 1);
    }
}
