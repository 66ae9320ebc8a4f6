/*
 * Settings click handler that opens a fixed policy page through AdsHelper.openUrl. The address is
 * a constant, not read from settings or resources.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.SettingActivity;

import app.download2.AdsHelper;

public final class SettingSiteClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingSiteClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsHelper.openUrl(activity, "https://appsite.example/policy");
    }
}
