/*
 * Runs one action on a status file as soon as it is constructed, chosen by the ordinal of
 * StatusAction. Ordinal 0 asks for confirmation and runs the callback only on Yes. Ordinal 2 makes
 * sure the app's folder under Pictures or Movies exists, then opens the download dialog's options.
 * Ordinals 1 and 3 open its share options. The media kind is passed to the dialog as "1" for image
 * or "0" for video. Other ordinals only create the dialogs, and errors while preparing them are
 * only printed.
 */
package app.download2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;

import com.vellarex.statusdownloader.R;

import action.SimpleCallback;
import action.StatusAction;
import app.download.DownloadDialog;

import java.io.File;

public class StatusSaver {
    public DownloadDialog downloadDialog;
    public AdsHelper helper;
    public ProgressDialog progressDialog;

    public StatusSaver(
            final Activity activity, StatusAction action,
            int mediaKind, String filePath, boolean isAdsShow, final SimpleCallback callback) {

        downloadDialog = new DownloadDialog(activity);
        progressDialog = new ProgressDialog(activity);
        // Neither a touch outside nor the back key can dismiss this progress dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        this.helper = new AdsHelper();
        // Cases follow the enum's declaration order, so reordering StatusAction constants changes
        // which branch runs.
        switch (action.ordinal()) {
            //Delete
            case 0:
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getResources().getString(R.string.Delete))
                        .setMessage(activity.getResources().getString(R.string.Msg_Confirm_Delete_Status))
                        .setPositiveButton(activity.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                            @Override
                            @SuppressLint("WrongConstant")
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The actual deletion is left to the callback; No simply closes
                                // the dialog.
                                callback.execute();
                            }
                        }).setNegativeButton(activity.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
                break;

            //Download
            case 2:

                try {
                    // Any mediaKind other than 1, including 0 or a negative value, is treated as
                    // video.
                    String kind = kindName(mediaKind);
                    // make sure the app's own folder exists
                    File folder;
                    // matches needs the whole string to match, so here it acts as an equality
                    // check against "IMAGE".
                    if (kind.matches("IMAGE")) {
                        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                activity.getResources().getString(R.string.app_name));
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                    } else {
                        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                                activity.getResources().getString(R.string.app_name));
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                    }
                    // publicDir is the top Pictures or Movies folder, not the app folder made
                    // above. It is only used to log where a file with this name would land.
                    File publicDir = kind.matches("IMAGE")
                            ? new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)))
                            : new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)));
                    File file = new File(filePath);
                    Log.e("strPathOfFile--)", filePath + "--)" + new File(publicDir, file.getName()).getAbsolutePath());
                    Log.e("ext--)", "" + kind);
                    downloadDialog.show();
                    if (kind.matches("IMAGE")) {
                        // The dialog takes the kind as a string flag: "1" for image, "0" for
                        // video.
                        downloadDialog.showOptions(filePath, "1");
                    } else {
                        downloadDialog.showOptions(filePath, "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            //Share
            case 1:
            // Ordinals 1 and 3 share this branch, and the action itself is passed on so the dialog
            // can tell them apart.
            case 3:
                try {
                    File file = new File(filePath);
                    String kind = kindName(mediaKind);
                    downloadDialog.show();
                    String kindText = kindName(mediaKind);
                    Log.e("ext--)", "" + kind);
                    if (kindText.matches("IMAGE")) {
                        // The same flag rule applies as for download, and "Wp" and false are
                        // passed unchanged for both kinds.
                        downloadDialog.showShareOptions(filePath, "1", action, "Wp", false);
                    } else {
                        downloadDialog.showShareOptions(filePath, "0", action, "Wp", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * The name of the media kind passed as mediaKind: 1 is IMAGE, 2 is VIDEO.
     */
    public static String kindName(int kind) {
        return kind == 1 ? "IMAGE" : "VIDEO";
    }
}
