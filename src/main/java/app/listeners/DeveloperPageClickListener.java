/*
 * Opens a developer page on the Play Store with an ACTION_VIEW intent, started from the settings
 * activity, so whichever installed app handles that link shows it.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vellarex.statusdownloader.Activity.SettingActivity;

import app.download2.AdsHelper;

public final class DeveloperPageClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public DeveloperPageClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity context = this.activity;
        Dialog progressDialog = AdsHelper.progressDialog;
        try {
            // The implicit intent goes to whatever activity resolves the URI; if none exists, the
            // catch below logs the error and the click does nothing.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
