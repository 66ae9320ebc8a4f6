/*
 * Makes a click on the attached view behave like the system back button by calling the settings
 * activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.SettingActivity;

public final class SettingBackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingBackClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
