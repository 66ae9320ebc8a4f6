package app.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    public final DetailsDialogHelper fragment;

    public RefreshListener2(DetailsDialogHelper detailsDialogHelper) {
        this.fragment = detailsDialogHelper;
    }

    /**
     * Each swipe starts a new RefreshTask built with "refresh" and executed with an empty string.
     */
    @Override
    public void onRefresh() {
        fragment.new RefreshTask("refresh").execute("");
    }
}
