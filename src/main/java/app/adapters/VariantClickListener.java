/*
 * On a tap on a variant row, dismisses the TwitterDownload dialog if there is one and starts that
 * activity's DownloadTask with the variant's url. The adapter's callback is cast to
 * TwitterDownload, so any other VariantSelectionCallback implementation throws ClassCastException
 * here.
 */
package app.adapters;

import android.util.Log;
import android.view.View;

import com.vellarex.statusdownloader.Activity.TwitterDownload;

import app.model.MediaEntry;

public class VariantClickListener implements View.OnClickListener {
    /**
     * Adapter holding the variants and the selection callback
     */
    public final app.adapters.VariantAdapter adapter;

    /**
     * Position index of the current variant entry
     */
    public final int position;

    public VariantClickListener(app.adapters.VariantAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VariantAdapter.VariantSelectionCallback callback = adapter.callback;
        MediaEntry variant = adapter.variants.get(position);

        TwitterDownload download = (TwitterDownload) callback;
        android.app.Dialog dialog = download.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Log.e("Variant--)", "" + variant.url);
        // Each click runs a new task instance with the application context, so repeated taps start
        // parallel downloads.
        download.new DownloadTask(download.getApplicationContext()).execute(new String[]{variant.url});
    }

}
