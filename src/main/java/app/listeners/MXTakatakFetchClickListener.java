/*
 * Starts a fetch for the text in urlInput: any non-empty text goes to a new DownloadTask of the
 * activity, and empty input only shows a toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.MXTakatakActivity;

public final class MXTakatakFetchClickListener implements View.OnClickListener {

    public final MXTakatakActivity activity;

    public MXTakatakFetchClickListener(MXTakatakActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MXTakatakActivity service = this.activity;
        String text = service.urlInput.getText().toString();
        // The text is not trimmed, so input of just spaces passes this check.
        if (!text.isEmpty()) {
            service.new DownloadTask().execute(text);
        } else {
            Toast.makeText(service, "Please Enter Valid URL!!", Toast.LENGTH_LONG).show();
        }
    }
}
