package app.adapters;

import android.view.View;

/**
 * Click handler for the check icon of a story grid cell. The click does nothing; it only keeps the
 * tap from reaching the cell itself. The adapter argument is not kept.
 */
public class GridCheckClickListener implements View.OnClickListener {

    public GridCheckClickListener(StoryGridAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
