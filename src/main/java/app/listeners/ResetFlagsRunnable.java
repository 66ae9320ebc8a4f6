package app.listeners;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;

public final class ResetFlagsRunnable implements Runnable {
    public final ActivitywithDrawer.DataCallback outer;

    public ResetFlagsRunnable(ActivitywithDrawer.DataCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // Both flags change together, so the loading and loaded states never overlap.
        outer.activity.isLoading = false;
        outer.activity.isLoaded = true;
    }
}
