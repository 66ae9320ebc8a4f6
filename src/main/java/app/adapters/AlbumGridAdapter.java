/*
 * Shows album items as a grid of thumbnails in a RecyclerView, with a play icon for video entries
 * and selection overlays driven by AlbumActivity's static isMultiSelect flag. The adapter keeps
 * its own copy of the item list and creates rows from populargrid_row. On each bind it loads the
 * thumbnail with Glide, sets the overlays from the item's selected field and attaches a
 * GridItemClickListener that captures the bound position.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.RequestBuilder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.AlbumActivity;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.base.ActivityBuilder;
import app.model.AlbumItem;

import java.util.ArrayList;

public class AlbumGridAdapter extends RecyclerView.Adapter<AlbumGridAdapter.GridViewHolder> {


    public Context context;


    public ArrayList<AlbumItem> items;
    public String albumName;

    public AlbumGridAdapter(ArrayList<AlbumItem> albumItems, AlbumActivity activity, ActivityBuilder activityBuilder, String albumName) {
        // The list is copied, so later changes to the caller's list do not reach this adapter; the
        // ActivityBuilder argument is not stored.
        this.items = new ArrayList<>(albumItems);
        this.albumName = albumName;
        context = activity;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = AdViewUtils.inflateLayout(viewGroup, R.layout.populargrid_row, viewGroup, false);
        // Each row is at least a quarter of the parent's measured height: for example, 800 px
        // gives 200 px. Before the parent has been measured this is 0, which sets no real minimum.
        view.setMinimumHeight(viewGroup.getMeasuredHeight() / 4);
        return new GridViewHolder(view);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // Positions past the end of the list bind nothing and leave the holder's previous contents
        // in place.
        if (position <= this.items.size() - 1) {
            String caption = this.items.get(position).caption;
            String itemName = this.items.get(position).name;
            String thumbnailUrl = this.items.get(position).thumbnailUrl;
            String dateText = this.items.get(position).dateText;
            boolean selected = this.items.get(position).selected;

            // The image and the date are both set only for a non-null, non-empty URL, so a
            // recycled row bound to an item without one keeps the previous item's image and date.
            if (thumbnailUrl != null && !thumbnailUrl.equalsIgnoreCase("")) {
                RequestBuilder<Drawable> request = Glide.with(this.context).asDrawable();
                request = request.load(thumbnailUrl);
                request.centerCrop().into(holder.thumbnail);
                holder.dateText.setText(dateText);
            }

            // A videoUrl of exactly one space (an image child) means no play icon, and any other
            // value shows it. A null videoUrl throws here.
            if (!this.items.get(position).videoUrl.equalsIgnoreCase(" ")) {
                holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                holder.playIcon.setVisibility(View.GONE);
            }

            // Selected items show the tinted layer and a check mark; unselected ones hide both, as
            // well as the newLayer overlay.
            if (selected) {
                holder.selectedLayer.setVisibility(View.VISIBLE);
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.checkIcon.setImageResource(R.drawable.correct);
            } else {
                holder.selectedLayer.setVisibility(View.INVISIBLE);
                holder.checkIcon.setVisibility(View.INVISIBLE);
                holder.newLayer.setVisibility(View.INVISIBLE);
            }

            // This runs after the selection block, so it decides the final state. When
            // AlbumActivity.isMultiSelect is false, all three overlays are hidden even for selected items.
            if (AlbumActivity.isMultiSelect) {
                holder.newLayer.setVisibility(View.VISIBLE);
            } else {
                holder.newLayer.setVisibility(View.INVISIBLE);
                holder.selectedLayer.setVisibility(View.INVISIBLE);
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }

            // The overlays get a do-nothing listener, which makes them clickable, so taps on them
            // are consumed instead of reaching the row's own listener.
            holder.checkIcon.setOnClickListener(NoOpClickListener.INSTANCE);
            holder.selectedLayer.setOnClickListener(NoOpClickListener.INSTANCE);
            holder.newLayer.setOnClickListener(NoOpClickListener.INSTANCE);
            // The listener holds the position as of this bind and is refreshed only when the row
            // is bound again.
            holder.itemView.setOnClickListener(new GridItemClickListener(this, position));
        }
    }
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public ImageView playIcon;
        public ImageView thumbnail;
        public RelativeLayout newLayer;
        public RelativeLayout selectedLayer;
        public TextView dateText;

        public GridViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.iv_grid_media);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_grid_play);
            this.dateText = (TextView) itemView.findViewById(R.id.taken_atTv);
            this.checkIcon = (ImageView) itemView.findViewById(R.id.iv_grid_check);
            this.selectedLayer = (RelativeLayout) itemView.findViewById(R.id.rlgrid_layer);
            this.newLayer = (RelativeLayout) itemView.findViewById(R.id.rlgrid_layernew);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
