package app.adapters;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.ShowAllData;

/**
 * Opens ShowAllData for one favourite user, with the values captured when the row was bound, but
 * only while a network is connected; otherwise it shows a toast.
 */
public final class FavUserClickListener implements View.OnClickListener {

    public final FavUserAdapter adapter;
    public final int position;
    public final String pk;
    public final String username;
    public final String fullName;
    public final String imageUrl;

    public FavUserClickListener(FavUserAdapter adapter, int position, String pk, String username, String fullName, String imageUrl) {
        this.adapter = adapter;
        this.position = position;
        this.pk = pk;
        this.username = username;
        this.fullName = fullName;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View view) {
        ConnectivityManager connectivityManager = (ConnectivityManager) adapter.context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // The same extras as a search result sends (ShowDataClickListener).
            Intent intent = new Intent(adapter.context, ShowAllData.class);
            intent.putExtra("position", position);
            intent.putExtra("USER_ID", pk);
            intent.putExtra("USER_NAME", username);
            intent.putExtra("USER_FULLNAME", fullName);
            intent.putExtra("PROFILE_PIC", imageUrl);
            adapter.context.startActivity(intent);
        } else {
            Toast.makeText(adapter.context, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        }
    }
}
