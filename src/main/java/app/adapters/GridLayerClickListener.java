package app.adapters;

import android.view.View;

/**
 * Click handler whose click does nothing; the adapter argument is not kept.
 */
public class GridLayerClickListener implements View.OnClickListener {
	// Shared instance for callers that have no adapter to pass.
	public static final GridLayerClickListener INSTANCE = new GridLayerClickListener(null);

	@Override
	public void onClick(View view) {
	}

	public GridLayerClickListener(StoryGridAdapter adapter){
	}

}
