/*
 * Abstract grid scroll listener whose subclasses supply onLoadMore. onScrolled records the last
 * vertical direction in scrollingDown. onScrollStateChanged reads that flag together with the
 * layout manager's counts, so the check sees the direction of the most recent scroll.
 */
package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when a fling starts while scrolling down and the end is within
 * threshold items. Example: first visible 10, visible 6, threshold 5, total 20 gives 21 ≥ 20, so
 * it loads.
 */
public abstract class EndlessGridScrollListener extends RecyclerView.OnScrollListener
{
    public final GridLayoutManager layoutManager;
    public final int threshold;
    public boolean scrollingDown;
    public EndlessGridScrollListener(GridLayoutManager layoutManager, int threshold) {
        this.layoutManager = layoutManager;
        this.threshold =threshold;
    }
    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState){
        int reachedItem;
        int visibleItemCount =layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        System.out.println("Staes of recycleview : "+newState);
        // Only the SETTLING state, as at the start of a fling, triggers the check; a drag that
        // stops without a fling never loads.
        if(newState == RecyclerView.SCROLL_STATE_SETTLING && visibleItemCount <= totalItemCount) {
            if(this.scrollingDown && (reachedItem = firstVisibleItem + visibleItemCount) + this.threshold >= totalItemCount) {
                this.onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // A dy of 0 also counts as downward.
        this.scrollingDown = dy >= 0;
    }

}
