/*
 * Lets the back key step back through a web view's history before the screen itself handles back.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebViewBackKeyListener implements View.OnKeyListener {

    public static final WebViewBackKeyListener INSTANCE = new WebViewBackKeyListener();

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The cast means this listener may only be attached to WebView instances.
            WebView webView = (WebView) v;
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                // Returning true consumes the key; with no history left, false lets the default
                // back handling run.
                return true;
            }
        }
        return false;
    }
}
