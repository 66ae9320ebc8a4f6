/*
 * Ignores every click; the shared INSTANCE lets views take taps without doing anything.
 */
package app.adapters;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(final View view) {
    }
}
