package app.adapters;

import android.view.View;

/**
 * Stateless listener that ignores clicks; the shared INSTANCE can serve any view.
 */
public final class DiscardClickListener implements View.OnClickListener {
	public static final DiscardClickListener INSTANCE = new DiscardClickListener();

	@Override
	public final void onClick(View it) {
	}

}
