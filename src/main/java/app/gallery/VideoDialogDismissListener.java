/*
 * Closes the dialog passed to its constructor whenever the view it listens to is clicked.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

public class VideoDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public VideoDialogDismissListener(DownloadedVideoFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
