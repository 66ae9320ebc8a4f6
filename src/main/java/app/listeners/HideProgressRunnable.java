package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;

/**
 * Hides the progress view as INVISIBLE, so it keeps its layout space.
 */
public final class HideProgressRunnable implements Runnable {
    private final ActivitywithDrawer.ResponseCallback drawerHolder;

    @Override
    public final void run() {
        this.drawerHolder.owner.progressView.setVisibility(View.INVISIBLE);
    }

    public HideProgressRunnable(ActivitywithDrawer.ResponseCallback drawerHolder) {
        this.drawerHolder = drawerHolder;
    }
}
