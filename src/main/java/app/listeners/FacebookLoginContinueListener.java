/*
 * Handles the continue button: it closes the dialog it was given, sets the activity's
 * continueClicked flag, then resumes the web view. The activity, dialog and web view are all
 * supplied at construction.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;

public final class FacebookLoginContinueListener implements View.OnClickListener {

    public final FacebookLoginActivity activity;

    public final AlertDialog dialog;

    public final WebView webView;

    public FacebookLoginContinueListener(FacebookLoginActivity activity, AlertDialog dialog, WebView webView) {
        this.activity = activity;
        this.dialog = dialog;
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        this.activity.continueClicked = true;
        this.webView.onResume();
    }
}
