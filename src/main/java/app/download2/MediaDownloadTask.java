package app.download2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import app.download.DownloadDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The link screens' download: streams the media of the first argument into a dot-prefixed file
 * (prefix, current time in ms, extension) under a public directory, holding a wake lock and showing
 * the progress in the download dialog, and then offers the dialog's save options for it, or shows
 * "Download Error".
 */
public class MediaDownloadTask extends AsyncTask<String, Integer, String> {
    /** Used for the wake lock and the error toast. */
    public Context context;
    public DownloadDialog helper;
    /** A public directory name such as Environment.DIRECTORY_MOVIES. */
    public String directory;
    public String prefix;
    public String extension;
    /** "0" for a video, "1" for an image, as DownloadDialog.showOptions takes it. */
    public String mediaType;
    public String downloadedPath;
    public PowerManager.WakeLock wakeLock;

    public MediaDownloadTask(Context context, DownloadDialog helper, String directory, String prefix, String extension, String mediaType) {
        this.context = context;
        this.helper = helper;
        this.directory = directory;
        this.prefix = prefix;
        this.extension = extension;
        this.mediaType = mediaType;
    }

    /**
     * The address to stream for the task's argument, or null when there is no media. Runs on the
     * worker thread; a screen that reads a page first overrides it (and may change the directory,
     * extension and media type there).
     */
    public String mediaUrl(String url) throws Exception {
        return url;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.acquire();
        helper.show();
    }

    // Returns null when the file was saved, otherwise an error message.
    @Override
    public String doInBackground(String... urls) {
        FileOutputStream output = null;
        InputStream input = null;
        HttpURLConnection connection = null;
        try {
            String mediaUrl = mediaUrl(urls[0]);
            if (mediaUrl == null) {
                return "No media found";
            }
            connection = (HttpURLConnection) new URL(mediaUrl).openConnection();
            connection.connect();
            if (connection.getResponseCode() != 200) {
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }
            int fileLength = connection.getContentLength();
            input = connection.getInputStream();
            File mediaStorage = Environment.getExternalStoragePublicDirectory(directory);
            if (!mediaStorage.exists()) {
                mediaStorage.mkdirs();
            }
            // The leading dot hides the file until the save options copy it.
            File mediaFile = new File(mediaStorage, prefix + System.currentTimeMillis() + extension);
            downloadedPath = mediaFile.getAbsolutePath();
            output = new FileOutputStream(mediaFile);
            byte[] data = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                if (isCancelled()) {
                    break;
                }
                total += count;
                if (fileLength > 0) {
                    publishProgress((int) ((100 * total) / fileLength));
                }
                output.write(data, 0, count);
            }
            return null;
        } catch (Exception e) {
            return e.toString();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        helper.setProgress(progress[0]);
    }

    @Override
    public void onPostExecute(String result) {
        wakeLock.release();
        if (result != null) {
            Log.e("Download--)", result);
            helper.dismissDialog();
            Toast.makeText(context, "Download Error", Toast.LENGTH_SHORT).show();
        } else {
            helper.showOptions(downloadedPath, mediaType);
        }
    }
}
