package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;

public final class FacebookBackKeyListener implements View.OnKeyListener {

    public final FacebookLoginActivity activity;

    public FacebookBackKeyListener(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Consumes back only while the web view has history, and the go-back runs later on the
     * handler; false lets the system handle back.
     * A press sends a key-down and a key-up: both are consumed, and only the key-up goes back.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Message 1 asks the activity's handler to go back in the web view.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.activity.webView.canGoBack()) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            this.activity.handler.sendEmptyMessage(1);
            return true;
        }
        return false;
    }


}
