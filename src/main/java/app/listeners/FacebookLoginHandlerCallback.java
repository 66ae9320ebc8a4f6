/*
 * Handles messages on the login activity's handler. Message 1, which the back-key listener sends,
 * moves the web view back one page and is skipped if the web view is null. Every message, known or
 * not, is reported as handled.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;

public final class FacebookLoginHandlerCallback implements Handler.Callback {

    public final FacebookLoginActivity activity;

    public FacebookLoginHandlerCallback(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        FacebookLoginActivity activity = this.activity;
        switch (msg.what) {
            case 1:
                if (activity.webView != null) {
                    activity.webView.goBack();
                }
                break;
        }
        return true;
    }
}
