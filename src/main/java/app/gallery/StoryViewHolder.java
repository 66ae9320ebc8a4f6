package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A story grid cell with an overlay drawn over its media; HideRunnable hides the overlay.
 */
public class StoryViewHolder extends RecyclerView.ViewHolder {
    public final View overlayView;

    public StoryViewHolder(View itemView, View overlayView) {
        super(itemView);
        this.overlayView = overlayView;
    }
}
