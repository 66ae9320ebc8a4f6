/*
 * Confirm-button handler of the rename dialog. It renames the chosen item's file to the typed name
 * plus .jpg inside the host's folderPath and builds a fresh ThumbnailItem for the new file. That
 * item replaces the old one in the shared ImageListFragment.images list, and the host's adapter is
 * refreshed. Results are reported with toasts.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.download2.DownloadUtils;
import app.model.ThumbnailItem;

import java.io.File;
import java.util.Date;

public final class RenameConfirmListener implements View.OnClickListener {
    public final ImageListFragment host;
    public final EditText nameInput;
    public final Activity activity;
    public final ThumbnailItem item;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        ImageListFragment host = this.host;
        EditText nameInput = this.nameInput;
        Activity activity = this.activity;
        ThumbnailItem item = this.item;
        Dialog dialog = this.dialog;
        String name = nameInput.getText().toString();
        // An empty name only shows a toast and then reaches dismiss below, closing the dialog.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity , "Enter Image Name", Toast.LENGTH_SHORT).show();
        } else {
            try {
                boolean exists1;
                File old = item.file;
                // Typing trip gives folderPath/trip.jpg; the extension is always .jpg, whatever
                // the old file had.
                File newFile = new File(host.folderPath, name + ".jpg");
                boolean exists = newFile.exists();
                // When the target exists the method returns before dismiss, so the dialog stays
                // open for another name.
                if (!exists) {
                    boolean done;
                    exists = old.exists();
                    if (exists) {
                        // renameTo reports failure by returning false, which leads to the
                        // Something went wrong toast.
                        done = old.renameTo(newFile);

                    } else {
                        exists1 = false;
                        done = exists1;
                    }
                    if (done) {
                        Toast.makeText(activity, "Renamed", Toast.LENGTH_SHORT).show();
                        // indexOf compares by equals, and the old item's slot receives the new
                        // one. If the item is missing, set(-1, ...) throws and the catch below
                        // logs it.
                        int index=ImageListFragment.images.indexOf(item);
                        ThumbnailItem imageItem = new ThumbnailItem();
                        imageItem.name = newFile.getName();
                        imageItem.file = newFile;
                        imageItem.path = newFile.getPath();
                        // The thumbnail is built only on Android Q and later; on older versions
                        // the new item keeps its default.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) imageItem.thumbnail = ThumbnailUtils.createImageThumbnail(newFile.getPath(),MediaStore.Images.Thumbnails.MINI_KIND);
                        host.getVideoDuration(newFile);
                        imageItem.mimeType = DownloadUtils.formatSize(newFile.length());
                        imageItem.date = new Date(newFile.lastModified()).toString();
                        ImageListFragment.images.set(index,imageItem);

                        if (host.adapter!=null){
                            host.adapter.notifyDataSetChanged();
                        }


                    } else {
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "File name already exists", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                // Any exception is only logged, and the dialog is still dismissed below.
                e.printStackTrace();
            }
        }

        dialog.dismiss();


    }


    public RenameConfirmListener(ImageListFragment host, EditText nameInput, Activity activity, ThumbnailItem item, Dialog dialog) {
        this.host = host;
        this.nameInput = nameInput;
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }

}
