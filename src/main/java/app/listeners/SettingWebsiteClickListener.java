/*
 * Settings click handler that opens a fixed developer address through AdsHelper.openUrl. Unlike
 * the policy link, this address uses plain http.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.SettingActivity;

import app.download2.AdsHelper;

public final class SettingWebsiteClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingWebsiteClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdsHelper.openUrl(activity, "http://developer.example/");
    }
}
