/*
 * Downloads the video behind a Facebook or fb.watch link that is typed, pasted or received through
 * the URLShare intent extra. startDownload checks the host and starts DocumentFetchTask, which
 * fetches the page with Jsoup off the main thread and hands the result to ExecuteTaskRunnable on
 * the UI thread. VideoUrlTask reads the og:video address into the shared videoUrl field and moves
 * on to ExecuteAsyncRunnable when one is found. DownloadTask streams a URL into a hidden file in
 * the public Pictures directory, shows percent progress in the DownloadDialog held in downloader,
 * and records the saved path in downloadedFilePath. The inner tasks reach the activity through
 * self, which onCreate and onResume set.
 */
package com.vellarex.statusdownloader.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.vellarex.statusdownloader.R;

import app.listeners.BackPressListener;
import app.listeners.ExecuteAsyncRunnable;
import app.listeners.ExecuteTaskRunnable;
import app.download.DownloadDialog;
import app.download2.AdsHelper;
import app.download2.DownloadUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FacebookActivity extends AppCompatActivity {
    public ImageView downloadButton;
    public CardView facebookCard;
    public EditText linkInput;
    /**
     * Used by the inner tasks and listeners for toasts, the progress dialog and runOnUiThread.
     */
    public FacebookActivity self;
    /**
     * Holds the URLShare extra when one arrived. It starts empty so that onBackPressed opens
     * DashboardActivity only after a shared launch.
     */
    public String sharedUrl = "";
    /**
     * Set by VideoUrlTask and read by DownloadTask to name the saved file, so it must be set
     * before a download starts.
     */
    public String videoUrl;
    public RelativeLayout rootLayout;
    public ImageView backButton;
    public ProgressDialog progressDialog;

    /**
     * Replaced by each new DownloadTask and used by that task's progress and completion callbacks.
     */
    public DownloadDialog downloader;
    /**
     * Written in DownloadTask.doInBackground before any bytes are saved, and read in
     * onPostExecute.
     */
    public String downloadedFilePath;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_download);
        this.self = this;
        initViews();
    }

    private void initViews() {
        rootLayout = this.findViewById(R.id.coordinatorLayout);
        backButton = findViewById(R.id.backInsta);
        this.linkInput = this.findViewById(R.id.et_link);
        this.downloadButton = this.findViewById(R.id.btnDownload);
        this.facebookCard = this.findViewById(R.id.cardFB);
        progressDialog = new ProgressDialog(self);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // When a non-empty link arrives, the download starts at once, without a press of the
        // button.
        if (getIntent().getStringExtra("URLShare") != null && getIntent().hasExtra("URLShare")) {
            sharedUrl = getIntent().getStringExtra("URLShare");
            if (sharedUrl != null && !sharedUrl.isEmpty()) {
                linkInput.setText(sharedUrl);
                startDownload();
            }
        }
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String link = FacebookActivity.this.linkInput.getText().toString();
                // Only emptiness is checked here; startDownload validates the link itself.
                if (!link.isEmpty()) {
                    startDownload();
                } else {
                    Toast.makeText(self, "Please Insert Url", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.facebookCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(FacebookActivity.this, FacebookLoginActivity.class);
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new BackPressListener(this));
    }

    /**
     * Reads the link from linkInput rather than from an argument, so callers must fill the field
     * first, as initViews does with the shared link.
     */
    public final void startDownload() {
        try {
            if (!AdsHelper.downloadDirectory.exists()) {
                AdsHelper.downloadDirectory.mkdirs();
            }
            // Text without a scheme throws MalformedURLException here. It is logged below, with
            // the same toast as a link to another site.
            URL link = new URL(this.linkInput.getText().toString());
            String host = link.getHost();
            Log.e("initViews: ", host);
            if (host.contains("facebook.com") || host.contains("fb.watch")) {
                // The page fetch runs on a background thread; the chain continues in
                // DocumentFetchTask.onPostExecute.
                new DocumentFetchTask().execute(new String[]{linkInput.getText().toString()});
            }
            else
                {
                    Toast.makeText(self, "Enter the Vaild Url", Toast.LENGTH_SHORT).show();
                }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TEMP", "JORDAN" + e.getMessage());
            Toast.makeText(self, "Enter the Vaild Url", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Takes a fetched Jsoup Document and extracts the video address into the activity's videoUrl
     * field.
     */
    public class VideoUrlTask extends AsyncTask<Document, Integer, Integer> {
        public FacebookActivity facebookActivity = FacebookActivity.this;

        public VideoUrlTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Cleared first, so a failed lookup does not download the previous page's video.
            videoUrl = null;
        }

        /**
         * Always returns 0. Success is judged only by videoUrl in onPostExecute, and a lookup
         * failure leaves that field null.
         */
        public Integer doInBackground(Document... documents) {
            try {
                try {
                    // Reads the video address from the page's og:video meta tag
                    videoUrl = documents[0].select("meta[property=\"og:video\"]").first().attr("content");
                    Log.e("onPostExecute: ", videoUrl);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ContentValues", "doInBackground: Error");
            }
            return 0;
        }

        /**
         * A null or empty videoUrl ends the chain here with no message to the user.
         */
        public void onPostExecute(Integer result) {
            Log.e("Progress--)", "Done");
            if (videoUrl != null && !videoUrl.equals("")) {
                try {
                    self.runOnUiThread(new ExecuteAsyncRunnable(this));
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }

        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Fetches and parses the page at the given link on a background thread.
     */
    public class DocumentFetchTask extends AsyncTask<String, Integer, Document> {
        public FacebookActivity facebookActivity = FacebookActivity.this;
        public Document document;

        public DocumentFetchTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Document doInBackground(String... urls) {
            try {
                // On IOException document stays null, and null is what gets returned.
                this.document = Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("ContentValues", "doInBackground: Error");
            }

            return this.document;
        }

        /**
         * document may be null after a failed fetch; it is passed on unchanged.
         */
        public void onPostExecute(Document document) {
            try {
                self.runOnUiThread(new ExecuteTaskRunnable(this, document));
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e("e--)", "" + e.getMessage());
            }
        }
    }


    /**
     * Returns the last path segment of the URL: a path of /v/clip.mp4 gives clip.mp4, and any
     * query is dropped because getPath excludes it. A malformed string falls back to the current
     * time in milliseconds followed by .mp4.
     */
    public String fileNameFromUrl(String videoUrl) {
        String fileName = null;
        try {
            URL url = new URL(videoUrl);
            fileName = new File(url.getPath()).getName();
            return fileName;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * Downloads sUrl[0]. The result string is null on success and otherwise describes the error.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        public Context context;
        public PowerManager.WakeLock wakeLock;

        public DownloadTask(Context context) {
            this.context = context;
          downloader = new DownloadDialog(FacebookActivity.this);
        }

        public void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running during the download while the screen is
            // off; onPostExecute releases it.
            this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DownloadTask.class.getName());
            this.wakeLock.acquire();
           downloader.show();
        }

        public String doInBackground(String... sUrl) {
            HttpURLConnection connection = null;
            InputStream input = null;
            FileOutputStream output = null;
            try {
                connection = (HttpURLConnection) new URL(sUrl[0]).openConnection();
                connection.connect();
                // Any status other than 200 comes back as an error string, which onPostExecute
                // treats as a failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                // getContentLength returns -1 when the length is unknown, and then no progress is
                // published.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                File root = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
                if (!root.exists())
                    root.mkdirs();

                // The leading dot keeps the file hidden
                final File file = new File(root, "." + fileNameFromUrl(videoUrl));
                downloadedFilePath  = file.getAbsolutePath();
                output = new FileOutputStream(file);
                byte[] data = new byte[4096];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    } else if (!isCancelled()) {
                        total += count;
                        if (fileLength > 0) {
                            // The multiplication is done in long before the division, so a large
                            // file cannot overflow it. For example, 2048 bytes read of 8192 gives
                            // 25.
                            publishProgress(new Integer[]{(int) ((100 * total) / fileLength)});
                        }
                        output.write(data, 0, count);
                    } else {
                        input.close();
                        break;
                    }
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

        /**
         * Runs on the UI thread and passes the latest percent to the dialog.
         */
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            Log.e("Progress--)", "" + progress[0]);

            downloader.setProgress(progress[0]);
        }

        /**
         * Any non-null result, whether an HTTP status message or exception text, shows the same
         * toast; null passes the saved path to showOptions.
         */
        public void onPostExecute(String result) {
            this.wakeLock.release();
            if (result != null) {
                Toast.makeText(this.context, "Download Error", Toast.LENGTH_SHORT).show();
            } else {
                downloader.showOptions(downloadedFilePath,"0");
            }
        }
    }


    /**
     * Fills the link field from the clipboard without starting a download.
     */
    public void Paste(View view) {
        String clipboardText = DownloadUtils.getClipboardText(this);
        if (TextUtils.isEmpty(clipboardText)) {
            Toast.makeText(this, "Not text copied", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pattern accepts an http or https address: optional subdomain parts, a name, a dot, a
        // suffix of one to nine non-slash characters, and an optional path up to the first
        // whitespace.
        linkInput.setText(AdsHelper.extractMatch(clipboardText, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)"));

    }


    @Override
    public void onBackPressed() {
        // After a shared launch, DashboardActivity is opened before this activity finishes.
        if (sharedUrl != null && !sharedUrl.isEmpty()) {
            startActivity(new Intent(FacebookActivity.this, DashboardActivity.class));
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the reference the inner tasks use for the UI.
        this.self = this;
    }

}
