package app.adapters;

import android.view.View;

// Click listener that does nothing.
public final class NoOpClickListener4 implements View.OnClickListener {
    /**
     * Shared single instance; the listener holds no state, so one suffices.
     */
    public static final NoOpClickListener4 INSTANCE = new NoOpClickListener4();

    @Override
    public final void onClick(View view) {
    }
}
