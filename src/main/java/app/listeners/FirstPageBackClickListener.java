/*
 * Treats a click on the bound view like the system back action, so any onBackPressed override in
 * FirstPageActivity applies.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.FirstPageActivity;

public final class FirstPageBackClickListener implements View.OnClickListener {

    public final FirstPageActivity activity;

    public FirstPageBackClickListener(FirstPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
