package app.adapters;

import android.view.View;

/**
 * Click listener that does nothing, shared through one instance.
 */
public final class NoOpClickListenerTwo implements View.OnClickListener {

    public static final NoOpClickListenerTwo INSTANCE = new NoOpClickListenerTwo();

    @Override
    public final void onClick(final View view) {
    }
}
