package app.adapters;

import android.view.View;

/**
 * Click listener that does nothing, shared through one instance.
 */
public final class NoOpClickListenerFour implements View.OnClickListener {

    public static final NoOpClickListenerFour INSTANCE = new NoOpClickListenerFour();

    @Override
    public final void onClick(final View view) {
    }
}
