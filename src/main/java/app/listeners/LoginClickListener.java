/*
 * Moves from the first page to the Instagram login screen only when a connected network exists.
 * Otherwise it shows the internet-connection toast and stays on the first page.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.FirstPageActivity;
import com.vellarex.statusdownloader.Activity.LoginInstagram;
import com.vellarex.statusdownloader.R;

public final class LoginClickListener implements View.OnClickListener {

    public final FirstPageActivity activity;

    public LoginClickListener(FirstPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            activity.startActivity(new Intent(activity, LoginInstagram.class));
            // Finishing the first page after starting login removes it from the back stack, so
            // back from login does not return here.
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

}
