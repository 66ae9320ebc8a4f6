package app.adapters;

import android.view.View;

/**
 * Click listener that does nothing. One shared INSTANCE serves all views.
 */
public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();
    @Override
    public final void onClick(View view) {
    }
}
