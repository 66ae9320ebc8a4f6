/*
 * Binds a RecyclerView grid of saved FeedItem entries for the SavedFeed screen. An item with a
 * non-empty label is a media tile; an item with an empty label gets the ad layout and no binding.
 * Tiles load the image URL held in the item's date field with Glide and show a video or album
 * badge from mediaType. The static SavedFeed.selectionMode flag decides whether the selection
 * overlays appear. A tap on a tile goes to MediaOpenListener with the adapter and position.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.RequestBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.util.AdViewUtils;
import app.base.ActivityBuilder;
import app.download2.AdsHelper;
import app.model.FeedItem;

import com.vellarex.statusdownloader.Activity.SavedFeed;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<FeedItem> items = null;
    public String caption = "";
    public Context context;
    public BroadcastReceiver receiver;

    /**
     * The SavedFeed argument becomes the Context used for Glide, and the list is stored by
     * reference.
     */
    public MediaGridAdapter(final ArrayList<FeedItem> items, final SavedFeed savedFeed, final ActivityBuilder activityBuilder, final String caption, final BroadcastReceiver receiver) {
        this.items = items;
        this.caption = caption;
        this.context = savedFeed;
        this.receiver = receiver;
    }

    /**
     * Being a static nested class, this holder keeps no reference to an adapter instance, unlike
     * PlaceholderHolder.
     */
    public static class MediaGridHolder extends RecyclerView.ViewHolder {
        public ImageView mediaView;
        public ImageView playIcon;
        public TextView takenAtText;
        public ImageView checkIcon;
        public RelativeLayout layer;
        public RelativeLayout layerNew;

        public MediaGridHolder(View view) {
            super(view);
            mediaView = (ImageView) view.findViewById(R.id.iv_grid_media);
            playIcon = (ImageView) view.findViewById(R.id.iv_grid_play);
            takenAtText = (TextView) view.findViewById(R.id.taken_atTv);
            checkIcon = (ImageView) view.findViewById(R.id.iv_grid_check);
            layer = (RelativeLayout) view.findViewById(R.id.rlgrid_layer);
            layerNew = (RelativeLayout) view.findViewById(R.id.rlgrid_layernew);
        }
    }

    /**
     * A holder with no fields for custom_ad_layout; onBindViewHolder leaves it untouched.
     */
    public class PlaceholderHolder extends RecyclerView.ViewHolder {
        public PlaceholderHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 22 is a media row, 11 an ad slot
    @Override
    public int getItemViewType(int position) {
        // A null label also counts as non-empty: label "" gives 11, while "abc" or null gives 22.
        return !"".equals(items.get(position).label) ? 22 : 11;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

        switch (viewType) {
            case 22: {
                final View root = AdViewUtils.inflateLayout(viewGroup, R.layout.populargrid_row, viewGroup, false);
                // Tiles get a minimum height of a quarter of the parent's measured height, or 0
                // before the parent is measured.
                root.setMinimumHeight(viewGroup.getMeasuredHeight() / 4);
                return new MediaGridHolder(root);
            }

            case 11: {

                final View view = AdViewUtils.inflateLayout(viewGroup, R.layout.custom_ad_layout, viewGroup, false);
                return new PlaceholderHolder(view);

            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The whole bind sits inside a try whose catch does nothing. A failure partway through
        // leaves the tile showing whatever was set before it.
        try {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 22: {
                    final MediaGridHolder holder = (MediaGridHolder) viewHolder;
                    // Keeps the index within 0..size-1. For any position outside that range the
                    // tile bind is skipped entirely.
                    if (position <= items.size() - 1) {
                        // URL of the thumbnail: date holds the image URL (MediaOpenListener sends it as
                        // "url"/"imgUrl"); url holds the width.
                        String thumbnail = items.get(position).thumbnail;
                        String path = items.get(position).path;
                        String imageUrl = items.get(position).date;
                        String takenAt = items.get(position).caption;
                        boolean isChecked = items.get(position).selected;
                        // Only a non-empty date starts the load. The caption update is inside this
                        // branch, so an item without an image keeps the caption left by a recycled
                        // holder.
                        if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {

                            RequestBuilder<Drawable> request = Glide.with(context).asDrawable();
                            request = request.load(imageUrl);
                            // loadingimage shows until Glide delivers the center-cropped image.
                            request.centerCrop().placeholder(R.drawable.loadingimage).into(holder.mediaView);
                            // When AdsHelper.isEmpty reports an empty caption, the TextView is
                            // hidden with GONE, so it takes no space.
                            if (!AdsHelper.isEmpty(takenAt)) {
                                holder.takenAtText.setText(takenAt);
                                holder.takenAtText.setVisibility(View.VISIBLE);
                            } else {
                                holder.takenAtText.setVisibility(View.GONE);
                            }
                        }
                        String mediaType = items.get(position).mediaType;

                        // The comparison ignores case, so "VIDEO" also gets the video badge. Any
                        // value other than video or album hides the icon, and a null mediaType
                        // ends the bind in the catch above.
                        if (mediaType.equalsIgnoreCase("video")) {
                            holder.playIcon.setVisibility(View.VISIBLE);
                            holder.playIcon.setImageResource(R.drawable.video_album);
                        } else if (mediaType.equalsIgnoreCase("album")) {
                            holder.playIcon.setVisibility(View.VISIBLE);
                            holder.playIcon.setImageResource(R.drawable.album);
                        } else {
                            holder.playIcon.setVisibility(View.GONE);
                        }

                        if (isChecked) {
                            holder.layer.setVisibility(View.VISIBLE);
                            holder.checkIcon.setVisibility(View.VISIBLE);
                            holder.checkIcon.setImageResource(R.drawable.correct);
                        } else {
                            holder.layer.setVisibility(View.INVISIBLE);
                            holder.checkIcon.setVisibility(View.INVISIBLE);
                        }

                        // This block runs last and overrides the checked state. For example, a
                        // checked item with selectionMode false ends with layer, check icon and
                        // layerNew all hidden.
                        if (SavedFeed.selectionMode) {
                            holder.layerNew.setVisibility(View.VISIBLE);
                        } else {
                            holder.layerNew.setVisibility(View.INVISIBLE);
                            holder.layer.setVisibility(View.INVISIBLE);
                            holder.checkIcon.setVisibility(View.INVISIBLE);
                        }

                        // Do-nothing listeners make the overlays clickable. While visible, they
                        // take taps that would otherwise reach itemView.
                        holder.checkIcon.setOnClickListener(NoOpClickListener.INSTANCE);

                        holder.layer.setOnClickListener(NoOpClickListener.INSTANCE);

                        holder.layerNew.setOnClickListener(NoOpClickListener.INSTANCE);

                        holder.itemView.setOnClickListener(new MediaOpenListener(this, position));
                    }
                }
                // Tiles fall through into these empty labels and ad-layout slots arrive here
                // directly, so neither does any further work.
                case 11:
                default:

            }
        } catch (final Exception ignore) {}
    }

}
