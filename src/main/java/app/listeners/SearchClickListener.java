/*
 * Reads the URL typed into the Roposo activity and starts the activity's page parsing task when
 * the URL is non-empty; otherwise it shows a long toast asking for a valid URL.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.RoposoActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final RoposoActivity activity;

    public SearchClickListener(RoposoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RoposoActivity roposoActivity = this.activity;
        String url = roposoActivity.urlTxt.getText().toString();
        if (url == null) {
            Toast.makeText(roposoActivity, "Please Enter Valid URL!!", Toast.LENGTH_LONG).show();
        } else if (url.isEmpty()) {
            Toast.makeText(roposoActivity, "Please Enter Valid URL!!", Toast.LENGTH_LONG).show();
        } else {
            // PageParseTask is an inner class, so it is created through the activity instance and
            // executed with an empty argument array.
            roposoActivity.new PageParseTask().execute(new String[0]);
        }
    }
}
