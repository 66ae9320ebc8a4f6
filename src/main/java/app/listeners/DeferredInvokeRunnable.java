package app.listeners;

import app.ads.util.AdViewUtils;

public final class DeferredInvokeRunnable implements Runnable {
    public final MojSectionsCallback holder;

    public DeferredInvokeRunnable(MojSectionsCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Same call as DeferredUpdateRunnable: advances the Moj slider whose timer posts this.
        AdViewUtils.advancePager(this.holder.activity.viewPager, 1);
    }
}
