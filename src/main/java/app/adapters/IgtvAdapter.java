/*
 * Holds the caller's list and the owning fragment. getItemViewType picks a type per item,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only video cells.
 * Selection lives in two places: each item's selected flag and the static
 * IgtvFragment.isDownloadAll. Both are read at bind time, so a change to either shows only once
 * the cell is rebound.
 */
package app.adapters;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.util.AdViewUtils;
import app.gallery.IgtvFragment;
import app.model.ParcelableStatus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.vellarex.statusdownloader.Activity.VideoShower;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

/**
 * IGTV grid of a profile. View type 22 is a video cell (one column); 11, an item with no
 * videoUrl, is a full-width placeholder row. A tap toggles the cell while IgtvFragment selects
 * (isDownloadAll), and otherwise opens the video in VideoShower.
 */
public class IgtvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the caller's changes show here after a notify call.
     */
    public ArrayList<ParcelableStatus> items;
    public IgtvFragment fragment;

    public IgtvAdapter(ArrayList<ParcelableStatus> items, IgtvFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    public class GridHolder extends RecyclerView.ViewHolder {
        public ImageView mediaView;
        public ImageView playIcon;
        public ImageView checkIcon;
        public TextView takenAtText;
        public RelativeLayout layer;
        public RelativeLayout layerNew;

        public GridHolder(View view) {
            super(view);
            mediaView = (ImageView) view.findViewById(R.id.iv_grid_media);
            playIcon = (ImageView) view.findViewById(R.id.iv_grid_play);
            checkIcon = (ImageView) view.findViewById(R.id.iv_grid_check);
            takenAtText = (TextView) view.findViewById(R.id.taken_atTv);
            layer = (RelativeLayout) view.findViewById(R.id.rlgrid_layer);
            layerNew = (RelativeLayout) view.findViewById(R.id.rlgrid_layernew);
        }
    }

    public class PlaceholderHolder extends RecyclerView.ViewHolder {
        public FrameLayout placeholder;

        public PlaceholderHolder(View view) {
            super(view);
            placeholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null videoUrl makes a placeholder. An empty string or a single space still gives
        // a video cell.
        return items.get(position).videoUrl != null ? 22 : 11;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 22) {
            View root = AdViewUtils.inflateLayout(viewGroup, R.layout.populargrid_row, viewGroup, false);
            // About four rows fill the grid.
            root.setMinimumHeight(viewGroup.getMeasuredHeight() / 4);
            return new GridHolder(root);
        }
        // Any type other than 22 gets the ad layout. Its fl_adplaceholder is looked up, but
        // nothing here fills it.
        return new PlaceholderHolder(AdViewUtils.inflateLayout(viewGroup, R.layout.custom_ad_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Placeholder rows get no binding and keep the layout as inflated.
        if (getItemViewType(position) != 22) {
            return;
        }
        GridHolder holder = (GridHolder) viewHolder;
        final ParcelableStatus item = items.get(position);
        // With no image URL no load starts, so a recycled cell keeps the previous item's picture.
        if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
            RequestBuilder<Drawable> request = Glide.with(holder.itemView.getContext()).asDrawable();
            request = request.load(item.imageUrl);
            request.centerCrop().placeholder(R.drawable.loadingimage).into(holder.mediaView);
        }
        // Unlike the image, the caption is always reset: a missing one hides the text view, so a
        // recycled cell shows no stale caption.
        if (item.caption != null && !item.caption.isEmpty()) {
            holder.takenAtText.setText(item.caption);
            holder.takenAtText.setVisibility(View.VISIBLE);
        } else {
            holder.takenAtText.setVisibility(View.GONE);
        }
        // A videoUrl of one space is an image.
        holder.playIcon.setVisibility(item.videoUrl.equalsIgnoreCase(" ") ? View.GONE : View.VISIBLE);
        holder.playIcon.setImageResource(R.drawable.video_album);

        // Overlays show only while selecting; the check mark only on selected cells.
        boolean selecting = IgtvFragment.isDownloadAll;
        // Example: selecting true with selected false shows only layerNew. Selecting false hides
        // all three overlays, whatever selected is.
        holder.layerNew.setVisibility(selecting ? View.VISIBLE : View.INVISIBLE);
        holder.layer.setVisibility(selecting && item.selected ? View.VISIBLE : View.INVISIBLE);
        holder.checkIcon.setVisibility(selecting && item.selected ? View.VISIBLE : View.INVISIBLE);

        // The listener captures the position and item at bind time. If the list changes without a
        // rebind, toggleSelection receives an index that may point to another item.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is read again at tap time, so a tap follows the current mode
                // even if the cell still shows the old overlays.
                if (IgtvFragment.isDownloadAll) {
                    fragment.toggleSelection(position);
                    return;
                }
                // A fragment with no activity drops the tap rather than building an Intent from a
                // null context.
                if (fragment.getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), VideoShower.class);
                intent.putExtra("full_name", item.author);
                intent.putExtra("title", item.title);
                // The extras carry item fields under other keys: description is sent as id and
                // name as profileUrl.
                intent.putExtra("id", item.description);
                intent.putExtra("imgUrl", item.imageUrl);
                intent.putExtra("profileUrl", item.name);
                intent.putExtra("videoUrl", item.videoUrl);
                fragment.getActivity().startActivity(intent);
            }
        };
        // The overlays cover the cell while selecting, so they take the same listener.
        holder.itemView.setOnClickListener(listener);
        holder.layerNew.setOnClickListener(listener);
        holder.layer.setOnClickListener(listener);
        holder.checkIcon.setOnClickListener(listener);
    }
}
