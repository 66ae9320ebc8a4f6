package app.adapters;

import android.view.View;

/**
 * Click listener that does nothing. The shared INSTANCE means one object serves every view.
 */
public final class DismissClickListener implements View.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();
    @Override
    public final void onClick(View view) {
    }
}
