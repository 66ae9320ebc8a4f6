package app.adapters;

import android.view.View;

/**
 * Click handler whose click does nothing; the adapter argument is not kept.
 */
public class GridLayerClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
	}

	public GridLayerClickListener(StoryGridAdapter adapter){
	}

}
