/*
 * Click handler that deletes a downloaded video: it removes the file from storage, drops the item
 * from DownloadedVideoFragment's static videoList, refreshes the fragment's list and closes the
 * dialog.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import app.model.ThumbnailItem;

public class DeleteVideoClickListener implements View.OnClickListener {

    public final DownloadedVideoFragment fragment;

    public final ThumbnailItem video;

    public final Dialog dialog;


    public DeleteVideoClickListener(DownloadedVideoFragment fragment, ThumbnailItem video, Dialog dialog) {
        this.fragment = fragment;
        this.video = video;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.video.file.delete();
        DownloadedVideoFragment.videoList.remove(this.video);
        this.fragment.updateList();
        this.dialog.dismiss();
    }
}
