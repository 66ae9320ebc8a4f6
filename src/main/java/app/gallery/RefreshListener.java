package app.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh callback. Each swipe starts a new RefreshTask with mode "refresh".
 */
public final class RefreshListener implements SwipeRefreshLayout.h_2 {
    public final ImageListFragment fragment;

    @Override
    public final void a() {
        ImageListFragment fragment = this.fragment;
        fragment.new RefreshTask("refresh").execute(new String[]{""});
    }


    public RefreshListener(ImageListFragment fragment) {
        this.fragment = fragment;
    }
}
