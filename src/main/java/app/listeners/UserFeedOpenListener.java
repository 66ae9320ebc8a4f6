/*
 * Opens the user's saved feed screen from the profile, passing name, full name, id and picture URL
 * as extras. It needs loaded profile info and an active connection.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.SavedFeed;
import com.vellarex.statusdownloader.Activity.UserProfileActivity;
import com.vellarex.statusdownloader.R;

public final class UserFeedOpenListener implements View.OnClickListener {

    public final UserProfileActivity profile;

    public UserFeedOpenListener(UserProfileActivity profile) {
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {

        // Until the profile info has loaded, a click does nothing, not even a toast.
        if (profile.userInfo != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) profile.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo() returns null when no network is active, which counts as
            // offline.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (isConnected) {
                Intent intent = new Intent(profile, SavedFeed.class);
                // These key strings, including their exact case, must match the keys the saved
                // feed reads.
                intent.putExtra("USER_NAME", profile.userName);
                intent.putExtra("Full_NAME", profile.fullName);
                intent.putExtra("USER_ID", profile.userId);
                intent.putExtra(profile.feedKey, profile.profilePicUrl);
                // An existing saved feed activity in the task is brought forward instead of a new
                // one being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                profile.startActivity(intent);
            } else {
                Toast.makeText(profile, profile.getResources().getString(R.string.internet_connection), Toast.LENGTH_LONG).show();
            }
        }
    }
}
