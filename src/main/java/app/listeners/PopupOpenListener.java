/*
 * Opens the drawer activity's popup menu anchored on its menuButton, whichever view was actually
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;

public final class PopupOpenListener implements View.OnClickListener {

    public final ActivitywithDrawer activity;

    public PopupOpenListener(ActivitywithDrawer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showPopup(activity.menuButton);
    }
}
