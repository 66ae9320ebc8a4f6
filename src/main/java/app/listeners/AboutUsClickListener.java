/*
 * Shows a short "About us!!" toast whenever the attached view is clicked; the settings activity it
 * holds serves only as the toast's context.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.SettingActivity;

public final class AboutUsClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public AboutUsClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.activity, "About us!!", Toast.LENGTH_SHORT).show();
    }
}
