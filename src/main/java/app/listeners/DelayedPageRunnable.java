package app.listeners;

import app.ads.util.AdViewUtils;

public final class DelayedPageRunnable implements Runnable {

    public final HomeSectionsCallback target;

    public DelayedPageRunnable(HomeSectionsCallback target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Moves the target activity's slider to position 1 each time it runs.
        AdViewUtils.applyPosition(this.target.activity.slider, 1);
    }
}
