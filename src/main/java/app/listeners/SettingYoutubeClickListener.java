/*
 * Opens a fixed YouTube channel address with a generic VIEW intent, so the system picks whichever
 * app or browser handles it.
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

import java.util.Objects;

/**
 * Opens the YouTube channel page.
 */
public final class SettingYoutubeClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingYoutubeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        Dialog progressDialog = AdsHelper.progressDialog;
        // With no handler for the address, startActivity throws ActivityNotFoundException. It is
        // caught and dropped, so the click then shows nothing.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.youtube.com/examplestudio"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
