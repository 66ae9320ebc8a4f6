/*
 * Finishes the activity reachable through the given DashboardResponseHandler when the attached
 * view is clicked; the activity is looked up at click time.
 */
package app.listeners;

import android.view.View;

public final class DashboardExitClickListener implements View.OnClickListener {
    public final DashboardResponseHandler owner;

    public DashboardExitClickListener(DashboardResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.finish();
    }
}
