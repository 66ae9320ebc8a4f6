/*
 * Click handler that closes its DownloadDialog's Dialog; DownloadDialog's constructor attaches it
 * to the cancel card.
 */
package app.download;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DownloadDialog owner;

    @Override
    public final void onClick(View view) {
        owner.dialog.dismiss();
    }

    public DismissClickListener(DownloadDialog downloadDialog) {
        this.owner = downloadDialog;
    }
}
