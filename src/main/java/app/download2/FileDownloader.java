/*
 * Starts a DownloadManager download of a URL into the public Pictures folder under a hidden name,
 * a dot plus fileName. An older file of that name is deleted first when write permission is
 * already held. The download ID returned by enqueue goes to the callback. The expected local path
 * is stored in the static lastDownloadedPath.
 */
package app.download2;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import action.LongCallback;
import androidx.core.app.ActivityCompat;

import java.io.File;

public class FileDownloader {
    public String url;
    public AdsHelper helper;
    /**
     * Shared by all instances. Each enqueued download overwrites it, and it stays null until one
     * enqueue succeeds.
     */
    public static String lastDownloadedPath = null;
    public DownloadManager downloadManager;

    public FileDownloader(final Activity activity, String url, final String unusedName, final String fileName, LongCallback callback) {
        // Only spaces are escaped, as %20; other characters reach Uri.parse unchanged.
        this.url = url.replaceAll(" ", "%20");
        try {
            helper = new AdsHelper();
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request req = new DownloadManager.Request(Uri.parse(this.url));
            // Wi-Fi and mobile are both allowed, but roaming is not.
            req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            req.setAllowedOverRoaming(false);
            req.setTitle(fileName);
            req.setVisibleInDownloadsUi(true);

            req.allowScanningByMediaScanner();
            // The system notification shows while the download runs and stays after it completes.
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            boolean isWriteStoragePermissionGranted = false;

            File destinationFile = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
            if (!destinationFile.exists()) {
                destinationFile.mkdirs();
            }
            // This must name the same file as the destination set below (Pictures plus "." and
            // fileName), or lastDownloadedPath will point somewhere else.
            File downloadFile = new File(destinationFile, "." + fileName);

            try {
                // Below Android M, permission is granted at install, so the flag is set directly.
                // When a request dialog has to be shown, its answer arrives later through the
                // activity, so this call goes on without deleting the old file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 2 identifies this request in the activity's permission result.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    isWriteStoragePermissionGranted = true;
                }
                // remove an earlier download with the same name
                if (isWriteStoragePermissionGranted) {
                    if (downloadFile.exists()) {
                        AdsHelper.deleteFile(downloadFile);
                    }
                }
            } catch (Exception e) {
                // Errors while checking or deleting are swallowed, so the download is still
                // enqueued.
                e.printStackTrace();
            }
            req.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "." + fileName);
            // enqueue returns the ID DownloadManager gives this download, and that ID is passed
            // through onProgress.
            callback.onProgress(downloadManager.enqueue(req));
            lastDownloadedPath = downloadFile.getAbsolutePath();
            Log.e("dnlUrl--)", "" + lastDownloadedPath);
        } catch (Exception e) {
            // Any failure is only logged, for example a URL whose scheme the Request constructor
            // rejects. In that case the callback never gets an ID and lastDownloadedPath keeps its
            // old value.
            Log.e("Excpetion--)", e.getMessage() + "");
            e.printStackTrace();
        }
    }
}
