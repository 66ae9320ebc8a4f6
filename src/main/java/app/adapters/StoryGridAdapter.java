/*
 * RecyclerView adapter for a grid of ParcelableStatus stories shown in HeighLightStory_shower.
 * Binding loads each story's image with Glide and sets the play icon from the story's size.
 * Overlays follow the story's selected flag and the activity's static selectMode flag. Each bind
 * attaches fresh click listeners: the overlays get listeners holding only the adapter, and the
 * whole cell gets one holding the position.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.util.AdViewUtils;
import app.base.ActivityBuilder;
import app.model.ParcelableStatus;

import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

public class StoryGridAdapter
  extends RecyclerView.Adapter<StoryGridAdapter.GridViewHolder>
{
  public String tag;
  /**
   * A private copy of the list passed to the constructor, so later changes to the caller's list
   * are not seen here.
   */
  public ArrayList<ParcelableStatus> stories;
  public Context context;

  @Override
  @SuppressLint("WrongConstant")
  public void onBindViewHolder(@NonNull GridViewHolder gridViewHolder, int position) {
    // Binds only in-range positions; with 3 stories, positions 0 to 2 bind and anything larger
    // leaves the holder untouched.
    if (position <= this.stories.size() - 1) {
      // Each field below is read by a separate call to AdViewUtils.getFromEndWithOffset with
      // offset 1 and this position, so every call must return the same item.
      String type = ((ParcelableStatus) AdViewUtils.getFromEndWithOffset(this.stories, 1, position)).type;
      String path = ((ParcelableStatus) AdViewUtils.getFromEndWithOffset(this.stories, 1, position)).path;
      String imageUrl = ((ParcelableStatus) AdViewUtils.getFromEndWithOffset(this.stories, 1, position)).imageUrl;
      String caption = ((ParcelableStatus) AdViewUtils.getFromEndWithOffset(this.stories, 1, position)).caption;
      boolean selected = ((ParcelableStatus) AdViewUtils.getFromEndWithOffset(this.stories, 1, position)).selected;
      // With a null or empty imageUrl, neither the image nor the caption text is set, and the
      // recycled holder keeps what it showed before.
      if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable();
        requestBuilder = requestBuilder.load(imageUrl);
        requestBuilder.centerCrop().into(gridViewHolder.mediaImage);
        gridViewHolder.takenAtText.setText(caption);
      }
      // Only a size of exactly one space hides the play icon; an empty size still shows it.
      if (!((ParcelableStatus) AdViewUtils.getFromEndWithOffset(this.stories, 1, position)).size.equalsIgnoreCase(" ")) {
        gridViewHolder.playIcon.setVisibility(View.VISIBLE);
      } else {
        gridViewHolder.playIcon.setVisibility(View.GONE);
      }
      // selected marks a selected item: the layer and check icon are shown.
      if (selected) {
        gridViewHolder.layer.setVisibility(View.VISIBLE);
        gridViewHolder.checkIcon.setVisibility(View.VISIBLE);
        gridViewHolder.checkIcon.setImageResource(R.drawable.correct);
      } else {
        gridViewHolder.layer.setVisibility(View.INVISIBLE);
        gridViewHolder.checkIcon.setVisibility(View.INVISIBLE);
        gridViewHolder.layerNew.setVisibility(View.INVISIBLE);
      }

      // This runs after the selection block and overrides it. When selectMode is false, every overlay is
      // hidden whatever the selection. When selectMode is true, layerNew shows even on unselected items.
      if (HeighLightStory_shower.selectMode) {
        gridViewHolder.layerNew.setVisibility(View.VISIBLE);
      } else {
        gridViewHolder.layerNew.setVisibility(View.INVISIBLE);
        gridViewHolder.layer.setVisibility(View.INVISIBLE);
        gridViewHolder.checkIcon.setVisibility(View.INVISIBLE);
      }

      // New listener objects are made on every bind, not once per holder.
      gridViewHolder.checkIcon.setOnClickListener(new GridOverlayClickListener(this));

      gridViewHolder.layer.setOnClickListener(new GridOverlayClickListener(this));

      gridViewHolder.layerNew.setOnClickListener(new GridOverlayClickListener(this));

      // Only the cell click carries the position; the overlay listeners above get only the
      // adapter.
      gridViewHolder.itemView.setOnClickListener(new GridItemClickListener(this, position));

    }
  }

  @NonNull
  @Override
  public GridViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

    View v = AdViewUtils.inflateLayout(viewGroup, R.layout.populargrid_row, viewGroup, false);
    // Each cell is at least a quarter of the parent's measured height, so a 1600 px parent gives
    // 400 px rows.
    int height = viewGroup.getMeasuredHeight() / 4;
    v.setMinimumHeight(height);
    return new GridViewHolder(v);
  }

  public StoryGridAdapter(ArrayList<ParcelableStatus> stories, HeighLightStory_shower activity, ActivityBuilder activityBuilder, String kind) {
    this.stories = new ArrayList<>(stories);
    tag = kind;
    context = activity;
  }

  @Override
  public int getItemCount() {
    // Counts the stored copy, matching the bounds check in onBindViewHolder.
    return stories.size();
  }

  /**
   * Holds the six views of populargrid_row so bind does not look them up again.
   */
  public class GridViewHolder
    extends RecyclerView.ViewHolder {
    public ImageView mediaImage;
    public ImageView playIcon;
    public TextView takenAtText;
    public ImageView checkIcon;
    public RelativeLayout layer;
    public RelativeLayout layerNew;

    public GridViewHolder(@NonNull View v) {
      super(v);
      mediaImage = v.findViewById(R.id.iv_grid_media);
      playIcon = v.findViewById(R.id.iv_grid_play);
      takenAtText = v.findViewById(R.id.taken_atTv);
      checkIcon = v.findViewById(R.id.iv_grid_check);
      layer = v.findViewById(R.id.rlgrid_layer);
      layerNew = v.findViewById(R.id.rlgrid_layernew);
    }
  }
}
