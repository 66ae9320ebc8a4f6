/*
 * Lets the user fetch a post link's preview and media, then save that media to public storage. A
 * link can be typed in, pasted, shared in through the "URLShare" extra, or picked up from the
 * clipboard on resume. MetaFetchTask reads the page's Open Graph meta tags with Jsoup on a
 * background thread, writes mediaType and mediaUrl into the activity's fields, then loads the
 * preview with Glide and shows the play button for videos. The download button checks storage
 * permission and calls startDownload, which starts a DownloadTask that streams mediaUrl to a
 * hidden file, records savedFilePath and reports progress and the result to a DownloadDialog. A
 * fetch has to finish before a download, because both tasks read the shared mediaType and mediaUrl
 * fields.
 */
package com.vellarex.statusdownloader.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.vellarex.statusdownloader.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.listeners.ClipboardChangeListener;
import app.listeners.FinishOnClickListener;
import app.listeners.OpenFirstPageListener;
import app.download.DownloadDialog;
import app.download2.DownloadUtils;
import app.download2.AdsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The activity is the click listener for its own five buttons, and onClick tells them apart by
 * comparing the clicked view with each field.
 */
public class InstagramActivity extends AppCompatActivity implements View.OnClickListener{

    public EditText linkEditText;
    public ProgressBar progressBar;
    public RelativeLayout cardView;
    public RelativeLayout coordinatorLayout;
    public ImageView previewImage, downloadButton, deleteButton, refreshButton, fetchButton, playButton;
    public LinearLayout buttonsLayout;
    public FrameLayout adContainer;
    /**
     * MetaFetchTask sets mediaUrl and mediaType on a background thread, and onClick, startDownload
     * and DownloadTask read them. DownloadTask sets savedFilePath just before writing and passes
     * it to the dialog on success.
     */
    public String mediaUrl="",mediaType ="",savedFilePath;
    /**
     * Holds the "URLShare" intent extra; when it is non-empty, onBackPressed opens
     * DashboardActivity before finishing.
     */
    public String sharedUrl;
    /**
     * Static, so it is shared by every instance. Only an instance created while it is false
     * registers the clipboard listener, and onDestroy of that instance clears it.
     */
    public static boolean clipboardListenerAdded = false;
    /** True in the instance that registered the clipboard listener. */
    public boolean registeredClipboardListener = false;
    public ClipboardManager clipboardManager;
    /**
     * The last link sent for fetching from the fetch button or the clipboard. onResume skips
     * clipboard text equal to it, so returning to the activity does not refetch the same link.
     */
    public String lastUrl = "";
    /**
     * Each new DownloadTask replaces this dialog, and that task's callbacks read it.
     */
    public DownloadDialog downloadDialog;

    /**
     * Created per instance, but only the instance whose onCreate sees the static flag false
     * registers it.
     */
    public ClipboardManager.OnPrimaryClipChangedListener clipboardListener = new ClipboardChangeListener(InstagramActivity.this);



    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Downloads only after a fetch has filled mediaUrl; an empty string shows the snackbar
        // instead.
        if (v == downloadButton) {

            if (mediaUrl.length()>0){
                // From API 23 storage access is a runtime permission. When it is missing, the
                // request is made here and onRequestPermissionsResult starts the download once it
                // is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        Log.v("All Status Downloader","Permission is revoked");
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                    else {
                        Log.v("All Status Downloader","Permission is granted");
                        startDownload(mediaUrl);
                    }
                }
                else { //permission is automatically granted on sdk<23 upon installation
                    Log.v("All Status Downloader","Permission is granted");
                    startDownload(mediaUrl);
                }
            }
            else {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No URL Found!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Action", null);
                snackbar.show();
            }

        }

        else if (v == refreshButton) {
            // Tries the intent limited to the app package first; if no activity handles it,
            // ActivityNotFoundException falls back to opening the plain web address in any
            // handler.
            Uri uri = Uri.parse("http://instagram.com/_u/");
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
            instagramIntent.setPackage("com.instagram.android");
            try {
                startActivity(instagramIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://instagram.com/")));
            }
        }
        else if (v == deleteButton) {
            // Resets to the empty state; clearing mediaUrl makes a later download tap show the
            // no-URL snackbar instead of saving the old media.
            mediaUrl ="";
            linkEditText.setText("");
            progressBar.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
        }

        else if (v == fetchButton) {
            // Only text containing the expected host string is fetched. Setting lastUrl here stops
            // onResume from fetching the same link again from the clipboard.
            if(linkEditText.getText() != null && linkEditText.getText().toString().contains("www.instagram.com")) {
                lastUrl = linkEditText.getText().toString();
                Log.e("baseUrl--)", lastUrl);
                new InstagramActivity.MetaFetchTask().execute(linkEditText.getText().toString());
            }
            else {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Invalid URL", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Action", null);
                snackbar.show();
            }

        }

        else if(v == playButton){
            // onPostExecute shows this button for video types and hides it otherwise, so it plays
            // the fetched video URL.
            Intent intent = new Intent(InstagramActivity.this,VideoViewActivity.class);
            intent.putExtra("URL",mediaUrl);
            startActivityForResult(intent,100);
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram);



        linkEditText = findViewById(R.id.et_link);
        cardView = findViewById(R.id.card_view);
        progressBar = findViewById(R.id.pb);
        previewImage = findViewById(R.id.iv_image);
        downloadButton = findViewById(R.id.ib_im_download);
        deleteButton = findViewById(R.id.ib_im_delete);
        refreshButton = findViewById(R.id.ib_im_refresh);
        fetchButton = findViewById(R.id.btnDownload);
        CardView instaOpen = findViewById(R.id.cardInsta);
        playButton = findViewById(R.id.ib_play);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        buttonsLayout = findViewById(R.id.relThreebtn);
        adContainer = findViewById(R.id.adViewContainer);

        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        fetchButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // The static flag stops a second instance from adding another listener while one is
        // registered, and the instance flag lets onDestroy remove only the listener this instance
        // added.
        if (!clipboardListenerAdded) {
            clipboardManager.addPrimaryClipChangedListener(clipboardListener);
            clipboardListenerAdded = true;
            registeredClipboardListener = true;
        }

        ImageView backButton = findViewById(R.id.backInsta);

        backButton.setOnClickListener(new FinishOnClickListener(this));

        instaOpen.setOnClickListener(new OpenFirstPageListener(this));

        // A link shared into the app is fetched at once; sharedUrl also changes what onBackPressed
        // does.
        if (getIntent().hasExtra("URLShare")) {
            sharedUrl = getIntent().getStringExtra("URLShare");
            linkEditText.setText(sharedUrl);
            new MetaFetchTask().execute(linkEditText.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registeredClipboardListener) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
            clipboardListenerAdded = false;
        }
    }

    /**
     * Starts a DownloadTask only when mediaType from the last fetch names a video or an image. Any
     * other value, including the empty type left by a page without og:type, shows the "URL
     * Invalid!" snackbar. Both branches start the same task, because DownloadTask picks the folder
     * and extension from mediaType itself.
     */
    @SuppressLint("WrongConstant")
    public void startDownload(String url) {
        try {
            Log.e("URL--)", url + "");
            if (mediaType.contains("video") || mediaType.contains("instapp:video")) {

                try {
                    new DownloadTask(getApplicationContext()).execute(url);
                } catch (Exception e) {
                    Log.e("ExceptionUrl--)", "" + e.getMessage());
                }
            } else if (mediaType.contains("photo") || mediaType.contains("instapp:photo") ||
                    mediaType.contains("image") || mediaType.contains("instapp:image")) {

                try {
                    new DownloadTask(getApplicationContext()).execute(url);
                } catch (Exception e) {
                    Log.e("ExceptionUrl--)", "" + e.getMessage());
                }
            } else {
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "URL Invalid!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Action", null);
                snackbar.show();
            }
        } catch (Exception e) {
        }
    }
    /**
     * Reads clipboard text through DownloadUtils. Empty text shows a toast and leaves the field
     * unchanged. Otherwise AdsHelper.extractMatch gets a pattern for an http or https link
     * (optional subdomains, a name, a dot, a 1 to 9 character suffix and an optional path without
     * whitespace), and its result goes into the link field.
     */
    public void Paste(View v){
        String text = DownloadUtils.getClipboardText(InstagramActivity.this);

        if(TextUtils.isEmpty(text)){
            Toast.makeText(InstagramActivity.this,"Not text copied",Toast.LENGTH_SHORT).show();
        }else{
            text =  AdsHelper.extractMatch(text,"(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
            linkEditText.setText(text);
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Only an activity opened with a shared link starts DashboardActivity before finishing;
        // otherwise it just finishes.
        if (sharedUrl != null && !sharedUrl.isEmpty()) {
            Intent intent = new Intent(InstagramActivity.this, DashboardActivity.class);
            startActivity(intent);
        }

        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            // The request code is not compared, so any granted first result retries startDownload
            // with the current mediaUrl. An empty grantResults array, as on a cancelled request,
            // throws on index 0, and the catch swallows it.
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Log.v("All Status Downloader","Permission: " + permissions[0] + "was " + grantResults[0]);
                startDownload(mediaUrl);
            }
        }catch (Exception e){

        }
    }
    @Override
    public void onResume() {

        super.onResume();
        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        // Fetches automatically when the clipboard holds text that contains the host string and
        // differs from lastUrl; the lastUrl comparison stops every resume from refetching the same
        // copied link.
        if(clipboard.getText()!=null && !lastUrl.equals(clipboard.getText().toString())){
            if(clipboard.getText().toString().contains("www.instagram.com")) {
                lastUrl = clipboard.getText().toString();
                new InstagramActivity.MetaFetchTask().execute(clipboard.getText().toString());
            }
        }
    }

    /**
     * Runs one page fetch. onPreExecute shows the spinner and the card, doInBackground parses the
     * meta tags and sets the activity's mediaType and mediaUrl, and onPostExecute gets the preview
     * image URL, or null on failure.
     */
    public class MetaFetchTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
        }
        @Override
        public String doInBackground(String... params) {
            String imageUrlString=null;
            final String imageUrlKey = "og:image";
            final String videoUrlKey = "og:video";
            final String mediaTypeKey = "og:type";

            try {
                // Downloads and parses the page on the background thread; any network or parse
                // failure lands in the catch and leaves imageUrlString null.
                Element document = Jsoup.connect(params[0]).get();
                Elements typeMeta= document.select("meta[property=" + mediaTypeKey + "]");
                // Elements.attr returns the value from the first matched element that has the
                // attribute, or an empty string when none has it. With no og:type neither branch
                // runs, and mediaUrl keeps whatever an earlier fetch left in it.
                mediaType = typeMeta.attr("content");
                if(mediaType.contains("video") || mediaType.contains("instapp:video")){
                    Elements mediaMeta = document.select("meta[property=" + videoUrlKey + "]");
                    mediaUrl = mediaMeta.attr("content");
                }
                else if(mediaType.contains("photo") || mediaType.contains("instapp:photo") ||
                        mediaType.contains("image") || mediaType.contains("instapp:image")){
                    Elements mediaMeta = document.select("meta[property=" + imageUrlKey + "]");
                    mediaUrl= mediaMeta.attr("content");
                }
                // The image tag is read for every type, so videos also get a preview thumbnail.
                // This value, not mediaUrl, decides success in onPostExecute.
                Elements imageMeta = document.select("meta[property=" + imageUrlKey + "]");
                imageUrlString = imageMeta.attr("content");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageUrlString;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String imageUrlString) {
            progressBar.setVisibility(View.GONE);
            Log.e("feed1--)", imageUrlString + "");
            // A null or empty preview URL counts as failure: the snackbar shows and the card is
            // hidden, even if mediaUrl was set.
            if((imageUrlString!=null && imageUrlString.length()>0)) {
                RequestBuilder<Drawable> requestBuilder = Glide
                        .with(InstagramActivity.this)
                        .asDrawable();
                requestBuilder = requestBuilder.load(imageUrlString);
                // override(640, 640) asks Glide to decode the image at that target size instead of
                // the full source size.
                requestBuilder
                        .override(640, 640)
                        .into(previewImage);

                if (mediaType.contains("video") || mediaType.contains("instapp:video")) {
                    playButton.setVisibility(View.VISIBLE);
                }
                else
                    playButton.setVisibility(View.GONE);
            }
            else{
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "Error!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Action", null);
                snackbar.show();
                cardView.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Saves one URL to a file. onPreExecute holds a partial wake lock and shows the dialog,
     * doInBackground streams the bytes and reports percent progress, and onPostExecute releases
     * the lock and either shows an error toast or hands savedFilePath to the dialog.
     * doInBackground returns null on success and an error text otherwise.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Application context passed from startDownload, used for the power service and the error
         * toast.
         */
        public Context context;
        public PowerManager.WakeLock wakeLock;

        public DownloadTask(Context context) {
            this.context = context;
            // Each new task replaces the shared downloadDialog, so progress and options go to the dialog
            // of the latest download.
            downloadDialog = new DownloadDialog(InstagramActivity.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The partial wake lock keeps the CPU running while the screen is off so the transfer
            // can continue; onPostExecute releases it.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            wakeLock.acquire();

            downloadDialog.show();

        }

        @Override
        public String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();

                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // getContentLength returns -1 when the server sends no length, and that turns off
                // the progress updates in the copy loop.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();

                File file = null;
                if(mediaType.contains("video") || mediaType.contains("instapp:video")) {
                    // Example: "123.mp4" gives fileExtension "mp4", which fails the jpg/png test, so
                    // videos go to Movies as ".123.mp4".
                    String fileName = System.currentTimeMillis() + ".mp4";
                    String fileExtension = fileName.substring(fileName.indexOf(".") + 1);
                    if (fileExtension.matches("jpg")||fileExtension.matches("png")) {
                        File directory = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        file = new File(directory, "." + fileName);
                    } else {
                        File directory = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)));
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        // The leading dot gives the file a hidden name on Unix-style file systems.
                        file = new File(directory, "." + fileName);
                    }
                }
                else if(mediaType.contains("photo") || mediaType.contains("instapp:photo") ||
                        mediaType.contains("image") || mediaType.contains("instapp:image")){
                    // Example: "123.jpg" gives fileExtension "jpg", so images go to Pictures as
                    // ".123.jpg".
                    String fileName = System.currentTimeMillis() + ".jpg";
                    String fileExtension = fileName.substring(fileName.indexOf(".") + 1);

                    if (fileExtension.matches("jpg")||fileExtension.matches("png")) {
                        File directory = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        file = new File(directory, "." + fileName);
                    } else {
                        File directory = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)));
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        file = new File(directory, "." + fileName);
                    }
                }
                // If mediaType names neither video nor image, file is still null here. The
                // NullPointerException is caught below and returned as error text, so no file is
                // created.
                savedFilePath = file.getAbsolutePath();
                output = new FileOutputStream(file);

                // Copies in 4096-byte chunks. Percent is total * 100 / fileLength in long
                // arithmetic, so 2,048,000 of 4,096,000 bytes gives 50.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop when the task is cancelled
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure returns its toString, which onPostExecute treats as an error.
                return e.toString();
            } finally {
                // finally runs on every return, including the HTTP error and cancel paths, so the
                // streams and the connection are closed each time.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }


        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            Log.e("Progress--)",progress[0]+"");
            // Runs on the main thread and forwards the percent to the dialog this task created.
            downloadDialog.setProgress(progress[0]);

        }


        @Override
        public void onPostExecute(String result) {
            // The lock is released before the result check, so both outcomes free it.
            wakeLock.release();
            // Any non-null result, whether HTTP status text or exception text, shows the same
            // generic toast; the text itself is not shown.
            if (result != null)
                Toast.makeText(context,"Download Error", Toast.LENGTH_SHORT).show();
            else {
                // The media type decides the second argument passed to showOptions: "0" for video,
                // "1" for an image.
                if(mediaType.contains("video") || mediaType.contains("instapp:video")) {
                    downloadDialog.showOptions(savedFilePath, "0");

                }
                else if(mediaType.contains("photo") || mediaType.contains("instapp:photo") ||
                        mediaType.contains("image") || mediaType.contains("instapp:image")) {
                    downloadDialog.showOptions(savedFilePath, "1");
                }

            }
        }
    }
}
