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
        // The dashboard is started before finish(), so Back from the dashboard does not return to
        // the splash.
        splash.activity.startActivity(new Intent(splash.activity, DashboardActivity.class));
        splash.activity.finish();
    }
}
