/*
 * Posted with a delay by LoadDataRunnable; clears the drawer activity's loading flag and sets its
 * loaded flag.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;

public final class ResetFlagsRunnable implements Runnable {
    public final ActivitywithDrawer.ResponseCallback outer;

    public ResetFlagsRunnable(ActivitywithDrawer.ResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.owner.isLoading = false;
        outer.owner.isLoaded = true;
    }
}
