/*
 * Lists ShareTarget images in a RecyclerView, loading each path with Picasso into
 * rec_layout_adapter rows. Each image gets a MenuClickListener built from this adapter and the
 * bound position. Every bind also logs the whole item as JSON with Gson.
 */
package app.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ShareTarget;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.vellarex.statusdownloader.R;

import java.util.List;

public class StatusImageAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<ShareTarget> items;
    /**
     * Overwritten on every bind with that row's path, so it only reflects the last bound row, not
     * the visible or clicked one.
     */
    public String currentUrl;


    public StatusImageAdapter(Activity activity, List<ShareTarget> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rec_layout_adapter, viewGroup, false);
        return new StatusImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StatusImageViewHolder holder = (StatusImageViewHolder) viewHolder;
        final ShareTarget listItem = items.get(position);
        currentUrl = listItem.path;

        RequestCreator request = Picasso.get().load(currentUrl);
        // Sets the loading placeholder on the request.
        request.placeholder(R.drawable.loadingimage);
        // RequestCreator is a builder changed in place, so the unchained placeholder call above
        // still applies here. Passing null means no success or error callback is reported.
        request.into(holder.image, null);

        // A new Gson instance serializes the full item on every bind, including each rebind while
        // scrolling.
        Log.e("onBindViewHolder: ", "MainDataTitle"+new Gson().toJson(listItem));

        // The listener gets the bind-time row position, not a lookup made at click time.
        holder.image.setOnClickListener(new MenuClickListener(this,  position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class StatusImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public StatusImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgMain);

        }
    }



}
