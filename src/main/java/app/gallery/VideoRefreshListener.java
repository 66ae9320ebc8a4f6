/*
 * Each swipe-to-refresh creates a new inner RefreshTask bound to the fragment, labelled "refresh",
 * and executes it with one empty string.
 */
package app.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DownloadedVideoFragment fragment;

    public VideoRefreshListener(DownloadedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.new RefreshTask("refresh").execute("");
    }
}
