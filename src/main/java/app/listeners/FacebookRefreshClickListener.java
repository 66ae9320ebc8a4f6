/*
 * Retry handler for the login screen's offline state. It hides the offline layout, then asks the
 * activity's network checker whether a connection exists. If connected, it reloads the site's home
 * page and shows the web view. If not, it hides the web view, shows a toast, and shows the offline
 * layout and message again.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;

public final class FacebookRefreshClickListener implements View.OnClickListener {

    public final FacebookLoginActivity.WebClient host;

    public FacebookRefreshClickListener(FacebookLoginActivity.WebClient host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.activity.offlineLayout.setVisibility(View.GONE);
        if (this.host.activity.networkChecker.isConnected()) {
            this.host.activity.offlineMessage.setVisibility(View.GONE);
            this.host.activity.webView.loadUrl("https://www.facebook.com/");
            this.host.activity.webView.setVisibility(View.VISIBLE);
        } else {
            this.host.activity.webView.setVisibility(View.GONE);
            Toast.makeText(this.host.activity, "Please check internet connection.", Toast.LENGTH_LONG).show();
            this.host.activity.offlineLayout.setVisibility(View.VISIBLE);
            this.host.activity.offlineMessage.setVisibility(View.VISIBLE);
        }
    }
}
