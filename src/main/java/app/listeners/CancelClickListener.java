package app.listeners;

import android.view.View;

/**
 * Uses cancel, not dismiss, so any cancel listener on loadingDialog still fires.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final DashboardResponseHandler owner;

    public CancelClickListener(DashboardResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.activity.loadingDialog.cancel();
    }
}
