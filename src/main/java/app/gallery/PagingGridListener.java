/*
 * Loads the next page of the download grid when EndlessGridScrollListener calls onLoadMore, using
 * the URL held in pendingUrl.
 */
package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public class PagingGridListener extends EndlessGridScrollListener {

    public final DownloadFragment fragment;

    public PagingGridListener(DownloadFragment downloadFragment, GridLayoutManager gridLayoutManager, int threshold) {
        super(gridLayoutManager, threshold);
        this.fragment = downloadFragment;
    }

    @Override // app.gallery.EndlessGridScrollListener
    public void onLoadMore() {
        DownloadFragment fragment = this.fragment;
        if (fragment.pendingUrl != null && fragment.hasPending) {
            // hasPending is cleared before loading, so later onLoadMore calls start no second
            // request until something sets it again.
            this.fragment.hasPending = false;
            fragment.loadPage(fragment.pendingUrl);
        }
    }
}
