/*
 * Opens the system share flow with a plain-text link to this app's store page when the attached
 * view is clicked. The link is built from the running package name, so it follows whatever
 * applicationId the app is installed under.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.ads.util.AdViewUtils;
import app.download2.AdsHelper;

import com.vellarex.statusdownloader.Activity.SettingActivity;

public final class ShareAppClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ShareAppClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity settingActivity = this.activity;
        Dialog progressDialog = AdsHelper.progressDialog;
        // ACTION_SEND with type text/plain lets any app that accepts shared text receive the link.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT opens the receiver as a
        // separate recents entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The package name is appended to the store URL, so a package "com.example.app" yields
        // "...details?id=com.example.app".
        intent.putExtra("android.intent.extra.TEXT",
                AdViewUtils.newBuilderFrom("https://play.google.com/store/apps/details?id=").append(settingActivity.getPackageName()).toString());
        // The intent is started directly rather than through a chooser.
        settingActivity.startActivity(intent);
    }
}
