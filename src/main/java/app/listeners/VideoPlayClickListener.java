/*
 * Play button of a video dialog on the Facebook login screen. It dismisses the dialog and resumes
 * the web view, then offers an external player chooser when the URL is an .mp4.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import app.ads.util.AdViewUtils;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;

import java.util.List;

public final class VideoPlayClickListener implements View.OnClickListener {

    public final FacebookLoginActivity activity;
    public final AlertDialog dialog;
    public final WebView webView;

    public VideoPlayClickListener(FacebookLoginActivity activity, AlertDialog dialog, WebView webView) {
        this.activity = activity;
        this.dialog = dialog;
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The flag and the web view resume happen before the URL check, so they apply even when
        // nothing plays.
        activity.videoOpened = true;
        webView.onResume();
        String url = activity.videoUrl;
        if (url != null && url.contains(".mp4")) {
            // Rebuild the URL with an http scheme for the external player
            String playUrl = activity.videoUrl.matches("^(https|ftp)://.*$")
                    ? AdViewUtils.concatTwo("http", activity.videoUrl.substring(activity.videoUrl.indexOf(':'))) : activity.videoUrl;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(playUrl), "video/*");
            List<ResolveInfo> players = activity.getPackageManager().queryIntentActivities(intent, 0);
            // The chooser opens only if at least one app can handle the intent; otherwise nothing
            // further happens.
            if (players != null && players.size() > 0) {
                activity.startActivity(Intent.createChooser(intent, "Choose Player"));
            }
        }
    }
}
