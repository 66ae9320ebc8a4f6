/*
 * Shares one item as an EXTRA_STREAM video through the system chooser, launched from the fragment,
 * and then closes the options dialog.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.ThumbnailItem;

public final class ShareClickListener implements View.OnClickListener {

    public final DownloadedVideoFragment fragment;
    public final ThumbnailItem item;
    public final Dialog dialog;

    public ShareClickListener(final DownloadedVideoFragment fragment, final ThumbnailItem item, Dialog dialog) {
        this.fragment = fragment;
        this.item = item;
        this.dialog = dialog;
    }
    //Share Video Click Listener..
    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        // The stream Uri is parsed directly from item.path, with no further conversion.
        Uri uri = Uri.parse(item.path);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        fragment.startActivity(Intent.createChooser(intent, "Share Video"));
        dialog.dismiss();
    }
}
