/*
 * Click listener that closes the InstagramActivity screen by calling finish() when its view is
 * tapped, with no other step.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.InstagramActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    private final InstagramActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FinishOnClickListener(InstagramActivity activity) {
        this.activity = activity;
    }
}
