package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final DownloadFragment fragment;

    public GridSpanLookup(final DownloadFragment DownloadFragment) {
        this.fragment = DownloadFragment;
    }

    @Override
    public int getSpanSize(int i) {
        // Positions where adapter.c(i) equals 22 take one span. All other positions take 3.
        if (this.fragment.adapter.c(i) != 22) {
            return 3;
        }
        return 1;
    }
}
