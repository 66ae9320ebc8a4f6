/*
 * Settings click handler that passes the activity and its own package name to AdsHelper.shareApp,
 * so the share refers to this installed app.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.SettingActivity;

import app.download2.AdsHelper;

public final class SettingShareAppClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingShareAppClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsHelper.shareApp(this.activity, this.activity.getPackageName());
    }
}
