/*
 * Opens ShowAllData for a SearchAdapter row when a network is connected, and otherwise shows a
 * short toast. The row's ProfileRecord values are copied into the static SearchAdapter fields
 * imageUrl, fullName and title, which stay set after the click. They are then sent as intent
 * extras together with the position.
 */
package app.adapters;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads.util.AdViewUtils;
import app.model.ProfileRecord;

import com.vellarex.statusdownloader.Activity.ShowAllData;

public final class ShowDataClickListener implements View.OnClickListener {

    public final SearchAdapter host;
    public final int position;

    public ShowDataClickListener(final SearchAdapter host, final int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {

        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. getActiveNetworkInfo
        // returns null when no network is active, which the check below treats as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) host.context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // The entry at position must be a ProfileRecord, or the cast throws
            // ClassCastException. The fields map as follows: name becomes the picture URL, path
            // the user id, date the user name, and mimeType the full name.
            ProfileRecord record = (ProfileRecord) host.posts.get(position);
            SearchAdapter.imageUrl = record.name;
            SearchAdapter.fullName = record.path;
            String userName = record.date;
            SearchAdapter.title = record.mimeType;
            Log.e("onBindViewHolder: ", AdViewUtils.newBuilderFrom("POS: ").append(SearchAdapter.imageUrl).append(" ").append(position).toString());
            Intent intent = new Intent(host.context, ShowAllData.class);
            intent.putExtra("position", position);
            intent.putExtra("USER_ID", SearchAdapter.fullName);
            intent.putExtra("USER_NAME", userName);
            intent.putExtra("USER_FULLNAME", SearchAdapter.title);
            intent.putExtra("PROFILE_PIC", SearchAdapter.imageUrl);
            host.context.startActivity(intent);
        } else {
            Toast.makeText(host.context, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        }

    }
}
