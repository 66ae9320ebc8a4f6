/*
 * Leaves the splash screen for the dashboard: it starts DashboardActivity and finishes the splash
 * activity, so Back does not return to it.
 */
package app.listeners;

import android.content.Intent;

import com.vellarex.statusdownloader.Activity.DashboardActivity;

public final class OpenDashboardRunnable implements Runnable {
    public final SplashAdLoader holder;

    public OpenDashboardRunnable(SplashAdLoader splashAdLoader) {
        this.holder = splashAdLoader;
    }

    @Override
    public final void run() {
        SplashAdLoader splash = this.holder;
        // A shared link has already opened its screen and finished the splash.
        if (splash.activity.isFinishing()) return;
        splash.activity.startActivity(new Intent(splash.activity, DashboardActivity.class));
        splash.activity.finish();
    }
}
