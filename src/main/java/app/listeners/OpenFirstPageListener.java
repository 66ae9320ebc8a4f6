/*
 * Any click on the view opens FirstPageActivity from InstagramActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.vellarex.statusdownloader.Activity.FirstPageActivity;
import com.vellarex.statusdownloader.Activity.InstagramActivity;

public final class OpenFirstPageListener implements View.OnClickListener {
    /**
     * The starting context; the intent is built from it.
     */
    public final InstagramActivity activity;

    @Override
    public final void onClick(View view) {
        InstagramActivity activity = this.activity;
        // No intent flags are set, and InstagramActivity is not finished here.
        activity.startActivity(new Intent(activity, FirstPageActivity.class));
    }


    public OpenFirstPageListener(InstagramActivity activity) {
        this.activity = activity;
    }
}
