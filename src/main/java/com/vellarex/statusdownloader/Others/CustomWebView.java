/*
 * A WebView that drops javascript: loads while the last hit is an editable field, and the first
 * time a login save-device URL is loaded replaces it with the mobile site.
 */
package com.vellarex.statusdownloader.Others;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    /**
     * Set on the first swap and never cleared, so the swap happens at most once per view.
     */
    public boolean redirectedToMobile;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        // Reflects the last touched element; getType is checked only when the result is non-null.
        HitTestResult hitTestResult = getHitTestResult();

        if (url.startsWith("javascript:") &&
                hitTestResult != null &&
                hitTestResult.getType() == HitTestResult.EDIT_TEXT_TYPE) {
            // javascript: URLs are ignored while an editable field is hit
        } else {
            if (url.contains("facebook.com/login/save-device") && !redirectedToMobile) {
                url = "https://m.facebook.com";
                redirectedToMobile = true;
            }
            super.loadUrl(url);
        }
    }
}
