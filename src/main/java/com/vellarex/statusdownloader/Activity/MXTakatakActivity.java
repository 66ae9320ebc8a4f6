package com.vellarex.statusdownloader.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;

import app.download.DownloadDialog;
import app.listeners.MXCloseListener;
import app.listeners.MXTakatakFetchClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * MX TakaTak downloader: the typed link is read as a page and the video its og:video tag names is
 * saved under Movies, then the save options are offered (MXTakatakFetchClickListener, MXCloseListener).
 */
public class MXTakatakActivity extends AppCompatActivity {
    public EditText urlInput;
    public View closeButton;
    public View downloadButton;
    public DownloadDialog helper;
    public String downloadedPath;
    public PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mxtakatak);
        urlInput = findViewById(R.id.et_link);
        closeButton = findViewById(R.id.backInsta);
        downloadButton = findViewById(R.id.btnDownload);
        closeButton.setOnClickListener(new MXCloseListener(this));
        downloadButton.setOnClickListener(new MXTakatakFetchClickListener(this));
    }

    /**
     * Reads the page at the given link, finds the video its og:video tag names in its meta tags and streams it into a
     * dot-prefixed file under Movies, showing the download dialog; the save options follow.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        /** "0" for a video, "1" for an image, as DownloadDialog.showOptions takes it. */
        public String mediaType = "0";

        public DownloadTask() {
            helper = new DownloadDialog(MXTakatakActivity.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DownloadTask.class.getName());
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
                Document document = Jsoup.connect(urls[0]).get();
                Element meta = document.select("meta[property=\"og:video\"]").first();
                if (meta == null || meta.attr("content").isEmpty()) {
                    return "No media found";
                }
                connection = (HttpURLConnection) new URL(meta.attr("content")).openConnection();
                connection.connect();
                if (connection.getResponseCode() != 200) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                File mediaStorage = Environment.getExternalStoragePublicDirectory(mediaType.equals("0") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();
                }
                // The leading dot hides the file until the save options copy it.
                File mediaFile = new File(mediaStorage, ".MXTAKATAK_" + System.currentTimeMillis() + (mediaType.equals("0") ? ".mp4" : ".jpg"));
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
                Toast.makeText(MXTakatakActivity.this, "Download Error", Toast.LENGTH_SHORT).show();
            } else {
                helper.showOptions(downloadedPath, mediaType);
            }
        }
    }
}
