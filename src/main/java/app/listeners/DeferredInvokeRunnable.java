package app.listeners;

import app.ads.util.AdViewUtils;

public final class DeferredInvokeRunnable implements Runnable {
    public final RefreshHandler holder;

    public DeferredInvokeRunnable(RefreshHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Same call as DeferredUpdateRunnable, reached through the refresh handler's activity.
        AdViewUtils.apply(this.holder.activity.target, 1);
    }
}
