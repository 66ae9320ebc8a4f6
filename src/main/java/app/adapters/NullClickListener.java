package app.adapters;

import android.view.View;

/**
 * Stateless listener that ignores clicks; the shared INSTANCE can serve any view.
 */
public final class NullClickListener implements View.OnClickListener {
	public static final NullClickListener INSTANCE = new NullClickListener();

	@Override
	public final void onClick(View it) {
	}

}
