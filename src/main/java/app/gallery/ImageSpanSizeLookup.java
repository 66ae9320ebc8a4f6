/*
 * Sizes grid cells by view type: type 22 takes one of the two columns and every other type spans
 * both, using the adapter held by the task's fragment.
 */
package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

public class ImageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ImageListFragment.LoadImagesTask task;

    public ImageSpanSizeLookup(ImageListFragment.LoadImagesTask task) {
        this.task = task;
    }

    @Override
    public int getSpanSize(int position) {
        if (task.getFragment().adapter.getItemViewType(position) != 22) {
            return 2;
        }
        return 1;
    }
}
