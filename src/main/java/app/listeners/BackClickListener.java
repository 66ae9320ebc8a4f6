/*
 * Click listener bound to the Roposo activity it was built with; each click closes that screen.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.RoposoActivity;

/*  Finishes the activity on click */
public final class BackClickListener implements View.OnClickListener {

    public final RoposoActivity activity;

    public BackClickListener(RoposoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
