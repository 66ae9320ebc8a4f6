package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final DownloadFragment fragment;

    public GridSpanLookup(final DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Positions where mediaAdapter.getItemViewType(position) equals 22 take one span. All other positions take 3.
        if (this.fragment.mediaAdapter.getItemViewType(position) != 22) {
            return 3;
        }
        return 1;
    }
}
