package app.adapters;

import android.view.View;

// Click listener that does nothing.
public final class NoOpClickHandler implements View.OnClickListener {
    /**
     * One shared instance; it carries no state, so it can be reused anywhere.
     */
    public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

    @Override
    public final void onClick(View view) {
    }
}
