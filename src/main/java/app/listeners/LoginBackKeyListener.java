package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.vellarex.statusdownloader.Activity.LoginInstagram;

public class LoginBackKeyListener implements View.OnKeyListener {
    public final LoginInstagram activity;

    public LoginBackKeyListener(LoginInstagram activity) {
        this.activity = activity;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys, or back with no history, return false so the system handles them.
        if (keyCode != KeyEvent.KEYCODE_BACK || !activity.webView.canGoBack()) {
            return false;
        }
        // Back with history is consumed (down and up) and passed to the activity's handler as
        // message 1 once, on the key down.
        if (event.getAction() == KeyEvent.ACTION_DOWN) activity.handler.sendEmptyMessage(1);
        return true;
    }
}
