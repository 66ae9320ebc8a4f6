package app.adapters;

import android.view.View;

/**
 * A click listener that does nothing; the adapter argument is not kept.
 */
public class NoOpClickListener3 implements View.OnClickListener {

    public NoOpClickListener3(StoryGridAdapter adapter) {

    }

    @Override
    public void onClick(View v) {

    }
}
