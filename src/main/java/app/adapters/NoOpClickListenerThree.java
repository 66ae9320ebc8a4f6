package app.adapters;

import android.view.View;

/**
 * Click listener that does nothing, shared through one instance.
 */
public final class NoOpClickListenerThree implements View.OnClickListener {

    public static final NoOpClickListenerThree INSTANCE = new NoOpClickListenerThree();

    @Override
    public final void onClick(final View view) {
    }
}
