/*
 * Starts the Moj activity's FetchTask for the URL typed into urlInput when the attached view is
 * clicked.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.MojActivity;

public final class FetchUrlClickListener implements View.OnClickListener {
    public final MojActivity activity;

    public FetchUrlClickListener(MojActivity mojActivity) {
        this.activity = mojActivity;
    }

    @Override
    public final void onClick(View view) {
        MojActivity mojActivity = this.activity;
        String url = mojActivity.urlInput.getText().toString();
        // Only the empty string is rejected, so whitespace-only input is still passed on.
        if (!url.isEmpty()) {
            // FetchTask is an inner class of MojActivity, so it is created through the activity
            // instance and given the URL as its single argument.
            mojActivity.new FetchTask().execute(new String[]{url});
        } else {
            Toast.makeText(mojActivity, "Please Enter Valid URL!!", Toast.LENGTH_LONG).show();
        }
    }
}
