package app.adapters;

import android.view.View;

/**
 * Stateless listener that ignores clicks; the shared INSTANCE can serve any view.
 */
public final class IgnoreClickListener implements View.OnClickListener {
	public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

	@Override
	public final void onClick(View it) {
	}

}
