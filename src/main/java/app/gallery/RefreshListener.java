package app.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh callback. Each swipe starts a new LoadImagesTask with mode "refresh".
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ImageListFragment fragment;

    @Override
    public final void onRefresh() {
        ImageListFragment fragment = this.fragment;
        fragment.new LoadImagesTask("refresh").execute(new String[]{""});
    }


    public RefreshListener(ImageListFragment fragment) {
        this.fragment = fragment;
    }
}
