/*
 * Click handler for one MediaGridAdapter cell that opens a media screen chosen by the item's
 * mimeType, but only while a network is connected. An "album" item first unregisters the adapter's
 * receiver and then starts AlbumActivity with many extras. An "image" item starts ImageShower, and
 * any other value starts VideoShower. Each branch reads the item's fields by the stored position
 * and the shared caption of the adapter, and each started screen is brought to the front if it
 * already exists. With no connection, the user only gets a toast.
 */
package app.adapters;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads.util.AdViewUtils;

import com.vellarex.statusdownloader.Activity.AlbumActivity;
import com.vellarex.statusdownloader.Activity.ImageShower;
import com.vellarex.statusdownloader.Activity.VideoShower;

public final class MediaOpenListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
		// "connectivity" is the ConnectivityManager service name; a null active network counts as
		// offline.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager)adapter.context.getSystemService("connectivity")).getActiveNetworkInfo();
		boolean connected = false;
		if(activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			connected = true;
		}
		if(connected) {
			String mimeType = adapter.items.get(position).mimeType;
			Intent intent;
			// The case is ignored, so "Album" and "ALBUM" also take this branch.
			if(mimeType.equalsIgnoreCase("album")) {
				if(adapter.context != null && adapter.receiver != null) {
					try {
						// Android throws IllegalArgumentException when the receiver is not
						// registered, for example on a second album tap; it is caught so the
						// screen still opens.
						adapter.context.unregisterReceiver(adapter.receiver);
					}catch(IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
				if(adapter.items == null) {
					return;
				}
				intent = new Intent(adapter.context, AlbumActivity.class);
				intent.putExtra("current_position", position);
				intent.putExtra("url", adapter.items.get(position).date);
				// An empty or null author sends 0. Otherwise the text is parsed as an int, so
				// "720" sends 720, and a non-numeric value throws NumberFormatException, which is
				// not caught here.
				if(!TextUtils.isEmpty(adapter.items.get(position).author)) {
					intent.putExtra("height", Integer.valueOf(adapter.items.get(position).author));
				}else {
					intent.putExtra("height", 0);
				}
				// "widht" is the key as written; it follows the same rule as height, parsed from
				// the url field or 0 when that is empty.
				if(!TextUtils.isEmpty(adapter.items.get(position).url)) {
					intent.putExtra("widht", Integer.valueOf(adapter.items.get(position).url));
				}else {
					intent.putExtra("widht", 0);
				}
				Log.e("onBindViewHolderUser: ", AdViewUtils.newBuilderFrom("").append(adapter.items.get(position).title).toString());
				// Each extra key is filled from an item field with a different name, for example
				// "user_name" from path; keep each pair together when editing.
				intent.putExtra("user_image_url", adapter.items.get(position).name);
				intent.putExtra("user_name", adapter.items.get(position).path);
				intent.putExtra("full_name", adapter.caption);
				intent.putExtra("position", position);
				intent.putExtra("code_HdUrl", adapter.items.get(position).key);
				intent.putExtra("original_height", adapter.items.get(position).extra);
				intent.putExtra("original_width", adapter.items.get(position).label);
				intent.putExtra("media_Title", adapter.items.get(position).thumbnail);
				intent.putExtra("media_id", adapter.items.get(position).description);
				intent.putExtra("USER_ID", adapter.items.get(position).title);
				intent.putExtra("taken_at", adapter.items.get(position).hash);
				intent.putExtra("caption", adapter.items.get(position).favorite);
			}else {
				// Any mimeType other than "album" or "image", such as "video", falls through to
				// VideoShower, which gets the same extras as ImageShower plus "videoUrl".
				if(mimeType.equalsIgnoreCase("image")) {
					intent = new Intent(adapter.context, ImageShower.class);
					intent.putExtra("full_name", adapter.caption);
					intent.putExtra("title", adapter.items.get(position).thumbnail);
					intent.putExtra("id", adapter.items.get(position).description);
					intent.putExtra("imgUrl", adapter.items.get(position).date);
					intent.putExtra("profileUrl", adapter.items.get(position).name);
				}else {
					intent = new Intent(adapter.context, VideoShower.class);
					intent.putExtra("full_name", adapter.caption);
					intent.putExtra("title", adapter.items.get(position).thumbnail);
					intent.putExtra("id", adapter.items.get(position).description);
					intent.putExtra("imgUrl", adapter.items.get(position).date);
					intent.putExtra("profileUrl", adapter.items.get(position).name);
					intent.putExtra("videoUrl", adapter.items.get(position).position);
				}
			}
			// An existing instance of the target is
			// brought forward instead of a new one being started.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			adapter.context.startActivity(intent);
		}else {
			Toast.makeText(adapter.context, "Please check internet connection...", Toast.LENGTH_LONG).show();
		}
	}

	public MediaOpenListener(MediaGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

}
