package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final DownloadFragment fragment;

    public GridSpanLookup(final DownloadFragment DownloadFragment) {
        this.fragment = DownloadFragment;
    }

    @Override
    public int getSpanSize(int i) {
        // Positions where mediaAdapter.getItemViewType(i) equals 22 take one span. All other positions take 3.
        if (this.fragment.mediaAdapter.getItemViewType(i) != 22) {
            return 3;
        }
        return 1;
    }
}
