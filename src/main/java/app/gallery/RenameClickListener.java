/*
 * Renames a downloaded video to the name typed in a dialog and replaces its entry in
 * DownloadedVideoFragment.videoList with a rebuilt ThumbnailItem. The new file goes into the
 * fragment's videoFolder with .mp4 added. A new thumbnail is made, the formatted size is stored,
 * and the entry goes back at its old index before the fragment refreshes. The dialog is dismissed
 * in every case.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.download2.DownloadUtils;
import app.model.ThumbnailItem;

import java.io.File;

public class RenameClickListener implements View.OnClickListener {

        public final Dialog dialog;
        public final Activity activity;
        public final EditText editText;
        public final ThumbnailItem item;
        /**
         * Supplies videoFolder, refreshList and adapter, while videoList is a static field of
         * DownloadedVideoFragment.
         */
        public final DownloadedVideoFragment fragment;
    @Override
    public void onClick(View view) {
        String name = editText.getText().toString();

        // An empty name only shows a toast, and the dialog still closes below.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "Enter Video Name", Toast.LENGTH_SHORT).show();
        } else {
            File from = item.file;
            // Typing clip gives clip.mp4 inside videoFolder.
            File to = new File(fragment.videoFolder, name + ".mp4");
            // renameTo reports failure by returning false instead of throwing, and the else branch
            // shows that as a toast.
            if (from.renameTo(to)) {
                Toast.makeText(activity, "Renamed", Toast.LENGTH_SHORT).show();
                // The index is taken before removal so the new entry keeps the old position; the
                // item must be in videoList for that index to be valid.
                int index = DownloadedVideoFragment.videoList.indexOf(item);
                DownloadedVideoFragment.videoList.remove(item);
                ThumbnailItem thumbnailItem = new ThumbnailItem();
                thumbnailItem.name = to.getName();
                thumbnailItem.file = to;
                thumbnailItem.path = to.getPath();
                // MINI_KIND asks for the smaller of the platform's video thumbnail sizes.
                Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(thumbnailItem.path, MediaStore.Video.Thumbnails.MINI_KIND);
                thumbnailItem.thumbnail = bmThumbnail;
                File file = thumbnailItem.file;

                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(file.getPath());
                    // Worked example: 3725000 ms gives 1 h, 2 min and 5 s and formats as 01:02:05,
                    // while 125000 ms has no hours and formats as 02:05.
                    long duration1 = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    retriever.release();
                    long seconds = duration1 / 1000 % 60;
                    long minutes = duration1 / (1000 * 60) % 60;
                    long hours = duration1 / (1000 * 60 * 60) % 24;
                    String duration = "";
                    if (hours == 0)
                        duration += String.format("%02d:%02d", minutes, seconds);
                    else
                        duration += String.format("%02d:%02d:%02d", hours, minutes, seconds);
                } catch (Exception e) {
                }
                // Stores the formatted size of the renamed file in mimeType.
                thumbnailItem.mimeType = DownloadUtils.formatSize(file.length());

                DownloadedVideoFragment.videoList.add(index, thumbnailItem);
                fragment.refreshList();
                fragment.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path: empty name, failed rename and success.
        dialog.dismiss();
    }

    public RenameClickListener(DownloadedVideoFragment fragment, EditText editText, Activity activity, ThumbnailItem thumbnailItem,
                        Dialog dialog) {
        this.fragment = fragment;
            this.editText = editText;
            this.activity = activity;
            this.item = thumbnailItem;
            this.dialog = dialog;
        }

}
