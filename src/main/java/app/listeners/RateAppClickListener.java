/*
 * Sends the user to the Play Store through AdsHelper.openPlayStore, using the dashboard activity
 * held by the response handler.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import app.download2.AdsHelper;

public final class RateAppClickListener implements View.OnClickListener {

    public final DashboardResponseHandler owner;

    public RateAppClickListener(DashboardResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Activity context = owner.activity;
        // The activity's own package name is passed, so the listing requested is this app's.
        AdsHelper.openPlayStore(context, context.getPackageName());
    }

}
