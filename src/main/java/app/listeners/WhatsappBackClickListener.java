/*
 * Sends a click on the WhatsApp status screen's back arrow to the activity's onBackPressed, so it
 * acts like the system back action.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.WhatsappActivity;

/**
 * Back-arrow click listener for the WhatsApp status screen.
 */
public final class WhatsappBackClickListener implements View.OnClickListener {

    public final WhatsappActivity activity;

    public WhatsappBackClickListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
