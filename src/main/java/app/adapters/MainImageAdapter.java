/*
 * Lists MediaSource images in a RecyclerView, loading each path with Glide into layout_rec_main
 * rows. Each image gets a RowNavigationListener built from this adapter and the bound position.
 * The public activity and items fields are read by ItemClickAction when an interstitial closes, so
 * that class depends on them.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaSource;

import com.vellarex.statusdownloader.R;

import java.util.List;

public class MainImageAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<MediaSource> items;
    /**
     * Overwritten on every bind, so it holds the path of the most recently bound row, which need
     * not be the row on screen or the one clicked.
     */
    public String currentUrl;


    public MainImageAdapter(Activity activity, List<MediaSource> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_rec_main, viewGroup, false);
        return new MainImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MainImageViewHolder holder = (MainImageViewHolder) viewHolder;

        currentUrl = items.get(position).path;

        Glide.with(activity)
                .load(currentUrl)
                .placeholder(R.drawable.loadingimage)
                .into(holder.image);

        // The position is fixed at bind time, so a row that moves without being rebound keeps its
        // old index.
        holder.image.setOnClickListener(new RowNavigationListener(this, position));


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MainImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public MainImageViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imgMain);

        }
    }



}
