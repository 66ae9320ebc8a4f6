package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.DashboardActivity;

/**
 * Uses cancel, not dismiss, so any cancel listener on the exit sheet still fires.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final DashboardResponseHandler owner;

    public CancelClickListener(DashboardResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DashboardActivity.getExitDialog(this.owner.activity).cancel();
    }
}
