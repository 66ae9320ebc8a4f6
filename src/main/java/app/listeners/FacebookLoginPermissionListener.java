/*
 * Handles the button of a permission dialog on the Facebook login screen. It closes the dialog,
 * flags the permission as requested on the activity and resumes the WebView. From API 23 it asks
 * the system for the permission with request code 7. Below API 23, where permissions are granted
 * at install, it calls onPermissionGranted at once.
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;

import java.util.Objects;

/**
 * Dismisses the permission dialog, resumes the WebView and requests the runtime permission
 * (below Marshmallow it goes on directly).
 */
public final class FacebookLoginPermissionListener implements View.OnClickListener {

    public final FacebookLoginActivity activity;

    public final AlertDialog dialog;

    public final WebView webView;

    public final String permission;

    public FacebookLoginPermissionListener(FacebookLoginActivity activity, AlertDialog dialog, WebView webView, String permission) {
        this.activity = activity;
        this.dialog = dialog;
        this.webView = webView;
        this.permission = permission;
    }

    @Override
    public final void onClick(View view) {
        FacebookLoginActivity activity = this.activity;
        AlertDialog alertDialog = this.dialog;
        WebView webView = this.webView;
        String permission = this.permission;
        Objects.requireNonNull(activity);
        alertDialog.dismiss();
        // The flag is set on both branches, before either the runtime request or the direct grant.
        activity.permissionRequested = true;
        webView.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 7 is the same code StoragePermissionDialogListener uses, so a result
            // handler cannot tell the two requests apart by code.
            activity.requestPermissions(new String[]{permission}, 7);
        } else {
            activity.onPermissionGranted();
        }
    }
}
