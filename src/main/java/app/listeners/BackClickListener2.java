package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.FirstPageActivity;

/**
 * Goes through onBackPressed, so the activity's own back handling applies.
 */
public final class BackClickListener2 implements View.OnClickListener {

    public final FirstPageActivity activity;

    public BackClickListener2(FirstPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
