/*
 * Makes the given StoryViewHolder's overlay view invisible when run; INVISIBLE keeps the view's
 * space in the layout, unlike GONE.
 */
package app.gallery;

import android.view.View;

public final class HideRunnable implements Runnable {
    @Override
    public final void run() {
        this.viewHolder.overlayView.setVisibility(View.INVISIBLE);
    }

    public HideRunnable(StoryViewHolder storyViewHolder) {
        this.viewHolder = storyViewHolder;
    }

    public final StoryViewHolder viewHolder;

}
