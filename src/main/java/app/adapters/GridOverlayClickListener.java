package app.adapters;

import android.view.View;

/**
 * A click listener that does nothing; the adapter argument is not kept. Set on the overlays of a
 * story grid cell, it keeps their taps from reaching the cell.
 */
public class GridOverlayClickListener implements View.OnClickListener {

    public GridOverlayClickListener(StoryGridAdapter adapter) {

    }

    @Override
    public void onClick(View v) {

    }
}
