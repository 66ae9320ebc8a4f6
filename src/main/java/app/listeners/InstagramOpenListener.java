/*
 * Opens the stored user's Instagram profile, preferring the Instagram app and falling back to any
 * handler of the web URL.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.util.AdViewUtils;

import com.vellarex.statusdownloader.Activity.UserProfileActivity;

public final class InstagramOpenListener implements View.OnClickListener {

    public final UserProfileActivity profile;

    public InstagramOpenListener(UserProfileActivity profile) {
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder url;
        // A missing name gives "", so the URL ends right after the prefix.
        String userName = profile.loginPrefs.getString("user_name", "");
        url = AdViewUtils.newBuilderTwoStrings("http://instagram.com/_u/", userName);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url.toString()));
        // Limits the intent to the Instagram app; when that app is not installed, startActivity
        // throws ActivityNotFoundException.
        intent.setPackage("com.instagram.android");
        try {
            profile.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback URL drops the "_u/" segment and has no package set, so a browser can
            // handle it.
            url = AdViewUtils.newBuilderTwoStrings("http://instagram.com/", userName);
            profile.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url.toString())));
        }
    }
}
