/*
 * Opens a fixed Instagram profile. It first tries a VIEW intent tied to the Instagram app package.
 * If no activity can take that intent, it sends the web profile address to any VIEW handler
 * instead.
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
 * Opens the Instagram profile in the Instagram app, or in another viewer if the app is missing.
 */
public final class InstagramOpenClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public InstagramOpenClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        Dialog progressDialog = AdsHelper.progressDialog;
        Uri parse = Uri.parse("http://instagram.com/_u/examplestudio");
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // setPackage limits resolution to the Instagram app, so startActivity throws
        // ActivityNotFoundException when that app is not installed, and that exception selects the
        // fallback.
        intent.setPackage("com.instagram.android");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/examplestudio")));
        }
    }
}
