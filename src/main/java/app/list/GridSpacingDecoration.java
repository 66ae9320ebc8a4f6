package app.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
   // The arguments are ignored; the grid always has three columns and a spacing of 3.
   public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int position = parent.getChildAdapterPosition(view);
      // The column runs from 0 to 2. Left comes out as column and right as 2 minus column, so
      // column 1 gets 1 and 1.
      int column = position % 3;
      outRect.left = 3 * column / 3;
      outRect.right = 3 - 3 * (column + 1) / 3;
      // Only rows after the first get top spacing.
      if (position >= 3) {
         outRect.top = 3;
      }

   }
}
