/*
 * Handles a tap on one item of ProfileFragment's list. When a network connection is up, it opens a
 * detail screen chosen by the item's type and fills the intent with fields read from
 * fragment.items at the stored position; otherwise it shows a short toast. Album items go to
 * AlbumActivity after the fragment's receiver is unregistered, video items go to VideoShower, and
 * all others go to ImageShower.
 */
package app.adapters;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.AlbumActivity;
import com.vellarex.statusdownloader.Activity.ImageShower;
import com.vellarex.statusdownloader.Activity.VideoShower;

public final class ProfileItemClickListener implements View.OnClickListener {
    /**
     * Captured when the listener is made and used to index fragment.items at click time, so the
     * list must still hold that index when the tap arrives.
     */
    public final int position;
    public final ProfileFragment owner;

    public ProfileItemClickListener(ProfileFragment fragment, int pos) {
        this.owner = fragment;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.owner;
        int pos = this.position;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null active network, or
        // one that is not connected, leads to the toast branch.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) fragment.activity.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            Intent intent;
            String type = fragment.items.get(pos).type;
            // Matching ignores case, so album, Album and ALBUM all open AlbumActivity. The type
            // must be non-null here.
            if (type.equalsIgnoreCase("album")) {

                // The receiver is unregistered only when both the activity and the receiver exist.
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that case is caught and printed, so the album still opens.
                if (!(fragment.activity == null || fragment.receiver == null)) {
                    try {
                        fragment.activity.unregisterReceiver(fragment.receiver);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                intent = new Intent(fragment.activity, AlbumActivity.class);
                intent.putExtra("current_position", pos);
                intent.putExtra("url", fragment.items.get(pos).imageUrl);
                intent.putExtra("height", fragment.items.get(pos).height);
                // width is a string and is parsed to an int here, so a non-numeric value throws
                // NumberFormatException before the activity starts.
                intent.putExtra("widht", Integer.parseInt(fragment.items.get(pos).width));
                intent.putExtra("user_image_url", fragment.items.get(pos).profileUrl);
                intent.putExtra("user_name", fragment.items.get(pos).userName);
                intent.putExtra("full_name", fragment.fullName);
                // The position is sent under both current_position and position.
                intent.putExtra("position", pos);
                intent.putExtra("code_HdUrl", fragment.items.get(pos).code);
                intent.putExtra("original_height", fragment.items.get(pos).originalHeight);
                intent.putExtra("original_width", fragment.items.get(pos).originalWidth);
                intent.putExtra("media_Title", fragment.items.get(pos).title);
                intent.putExtra("media_id", fragment.items.get(pos).id);
                intent.putExtra("USER_ID", fragment.items.get(pos).userId);
                intent.putExtra("taken_at", fragment.items.get(pos).takenAt);
                intent.putExtra("caption", fragment.items.get(pos).caption);
                intent.putExtra("isFeed", true);
            } else if(type.equalsIgnoreCase("video")) {
                intent = new Intent(fragment.activity, VideoShower.class);
                intent.putExtra("full_name", fragment.fullName);
                intent.putExtra("title", fragment.items.get(pos).title);
                intent.putExtra("id", fragment.items.get(pos).id);
                intent.putExtra("imgUrl", fragment.items.get(pos).imageUrl);
                intent.putExtra("profileUrl", fragment.items.get(pos).profileUrl);
                intent.putExtra("videoUrl", fragment.items.get(pos).videoUrl);
            }else {
                // Any type other than album or video, in any letter case, opens ImageShower. For
                // example, a type of carousel is shown as an image.
                intent = new Intent(fragment.activity, ImageShower.class);
                intent.putExtra("full_name", fragment.fullName);
                intent.putExtra("title", fragment.items.get(pos).title);
                intent.putExtra("id", fragment.items.get(pos).id);
                intent.putExtra("imgUrl", fragment.items.get(pos).imageUrl);
                intent.putExtra("profileUrl", fragment.items.get(pos).profileUrl);
            }
            // An instance already in the task is
            // brought forward instead of a new one being created. setFlags replaces any flags set
            // earlier.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            fragment.activity.startActivity(intent);
        } else {
            Toast.makeText(fragment.activity, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        }
    }
}
