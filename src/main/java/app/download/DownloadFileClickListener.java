/*
 * Click handler that keeps a dialog, a media type and a path, and on click runs
 * DownloadDialog.saveFile with them; its constructor takes mediaType before path, the reverse of
 * saveFile's order.
 */
package app.download;

import android.view.View;

public final class DownloadFileClickListener implements View.OnClickListener {

    public final DownloadDialog owner;
    public final String mediaType;
    public final String path;

    @Override
    public final void onClick(View view) {
        owner.saveFile(path, mediaType);
    }

    public DownloadFileClickListener(DownloadDialog downloadDialog, String mediaType, String path) {
        this.owner = downloadDialog;
        this.mediaType = mediaType;
        this.path = path;
    }
}
