/*
 * Downloads a Roposo video from a pasted or shared page link, and also sets up the screen's ads
 * and slider. onCreate wires the views, loads a native ad from SplashActivity.adsCache and sends a
 * Volley request for slider data. When the launching intent carries a non-empty URLShare extra,
 * onCreate fills the link field and starts PageParseTask at once. PageParseTask fetches the page
 * with Jsoup, reads its og:video meta tag and hands that address to VideoDownloadTask, which
 * streams the file to the public Movies folder while updating downloadDialog. The tasks share
 * progressDialog, downloadDialog and downloadedPath as activity fields.
 */
package com.vellarex.statusdownloader.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.vellarex.statusdownloader.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.listeners.BackClickListener;
import app.listeners.DismissDialogListener;
import app.listeners.NoOpCallbacks;
import app.listeners.RoposoNativeAdListener;
import app.listeners.SearchClickListener;
import app.listeners.SliderResponseListener;
import app.adapters.SliderAdapter;
import app.download.DownloadDialog;
import app.model.PreviewRecord;
import app.download2.AdsHelper;
import app.download2.DownloadUtils;
import app.ads.util.AdViewUtils;
import network.requests.RequestQueueProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class RoposoActivity extends AppCompatActivity {
    /**
     * Passed as the string "0" to DownloadDialog.showOptions after a successful download.
     */
    public static final int DEFAULT_MODE = 0;
    public LinearLayout adContainer;
    public AdLoader.Builder adLoaderBuilder;
    public ViewPager2 autoScrollViewPager;
    public ImageView backInsta;
    public EditText urlTxt;
    public ImageView btnDownload;
    public SliderAdapter sliderAdapter;
    /**
     * Absolute path of the file VideoDownloadTask writes; it is set before the first byte is
     * written and read again in that task's onPostExecute.
     */
    public String downloadedPath;
    /**
     * Shown by PageParseTask while the page is fetched and dismissed as soon as parsing starts;
     * its Ok button uses DismissDialogListener.
     */
    public ProgressDialog progressDialog;
    public List<PreviewRecord> slideList = new ArrayList();
    public RelativeLayout coordinatorLayout;
    public String savedPath;
    /** The slider section's title from main_api.php; SliderResponseListener sets and shows it. */
    public String sliderTitle;
    public Handler sliderHandler = new Handler();
    public DownloadDialog downloadDialog;
    public Runnable sliderRunnable;
    public RequestQueue requestQueue;

    public FrameLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roposo);
        requestQueue = RequestQueueProvider.newQueue(this);
        requestQueue.getCache().initialize();
        btnDownload = findViewById(R.id.btnDownload);
        backInsta = findViewById(R.id.backInsta);
        urlTxt = findViewById(R.id.et_link);
        adContainer = findViewById(R.id.linMainAds);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        nativeAdContainer = findViewById(R.id.fl_adplaceholder);
        progressDialog = new ProgressDialog(RoposoActivity.this);
        progressDialog.setTitle("Downloading...");
        progressDialog.setMessage("Please wait while we fetch...");
        progressDialog.setButton("Ok", DismissDialogListener.INSTANCE);
        backInsta.setOnClickListener(new BackClickListener(RoposoActivity.this));
        btnDownload.setOnClickListener(new SearchClickListener(RoposoActivity.this));
        // The extra must be both present and non-null; the empty check below then stops a blank
        // share from starting a fetch.
        if (!(getIntent().getStringExtra("URLShare") == null || !getIntent().hasExtra("URLShare"))) {
            // sharedUrl stays "" unless a link arrives here, and onBackPressed uses that to decide
            // whether to open the dashboard.
            sharedUrl = getIntent().getStringExtra("URLShare");
            if (!(sharedUrl == null || sharedUrl.isEmpty())) {
                urlTxt.setText(sharedUrl);
                // Starts fetching immediately, so a shared link is downloaded without pressing the
                // search button.
                new PageParseTask().execute(new String[0]);
            }
        }
        // Only the "NATIVE1" entry of the static ad table is used; its value is cast to a map
        // whose "adsId" gives the ad unit handed to AdLoader.Builder.
        if (SplashActivity.adsCache.size() > 0 && SplashActivity.adsCache.containsKey("NATIVE1")) {
            Map<String, Object> nativeAdRow = null;
            if (SplashActivity.adsCache.containsKey("NATIVE1")) {
                nativeAdRow = (Map) SplashActivity.adsCache.get("NATIVE1");
            }
            if (nativeAdRow != null) {
                StringBuilder sb = AdViewUtils.newBuilderFrom("NATIVE");
                sb.append(AdsHelper.getValue("adsId", nativeAdRow));
                Log.e("onCreate: ", sb.toString());
                adLoaderBuilder = new AdLoader.Builder(this, AdsHelper.getValue("adsId", nativeAdRow));
                adLoaderBuilder.forNativeAd(new RoposoNativeAdListener(this));
                // The two callbacks swap which container is visible: a loaded native ad replaces
                // adContainer, and a failure keeps adContainer and hides the native placeholder.
                adLoaderBuilder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adContainer.setVisibility(View.VISIBLE);
                        nativeAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        adContainer.setVisibility(View.GONE);
                        nativeAdContainer.setVisibility(View.VISIBLE);
                    }
                });
                AdLoader adLoader = adLoaderBuilder.build();
                // Sets the request configuration globally through MobileAds before this ad request
                // is built and sent.
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);
            }
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A GET with no body; SliderResponseListener receives the JSON together with the inflater,
        // and errors go to NoOpCallbacks.
        Request request = new JsonObjectRequest(Request.Method.GET, "https://api.example/app/main_api.php", null, new SliderResponseListener(RoposoActivity.this, inflater), NoOpCallbacks.INSTANCE);
        // With caching off, every onCreate fetches fresh slider data instead of reusing a stored
        // response.
        request.setShouldCache(false);
        requestQueue.add(request);
    }
    /**
     * An empty clipboard gives a toast and leaves the field untouched; otherwise the field gets
     * what AdsHelper.extractMatch returns for a pattern that wants http or https, an optional
     * subdomain, a host, a dot, a 1 to 9 character suffix without slash or space, and an optional
     * path up to whitespace.
     */
    public void Paste(View view) {
        String clipboardText = DownloadUtils.getClipboardText(this);
        if (TextUtils.isEmpty(clipboardText)) {
            Toast.makeText(this, "Not text copied", Toast.LENGTH_SHORT).show();
        } else {
            urlTxt.setText(AdsHelper.extractMatch(clipboardText, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)"));
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBackPressed() {
        // A share-started screen opens DashboardActivity before finishing, because the splash that
        // launched it has already finished; a normal launch just finishes.
        if (!(sharedUrl == null || sharedUrl.isEmpty())) {
            startActivity(new Intent(this, DashboardActivity.class));
        }
        finish();
    }

    public String sharedUrl = "";

    /**
     * Runs the page fetch off the main thread: onPreExecute shows progressDialog, doInBackground
     * returns the parsed Document or null, and onPostExecute picks out the video address.
     */
    public class PageParseTask extends AsyncTask {
        public Document doc;
        public String videoUrl = "";

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // The address comes from the link field, not from a task argument; any connection
                // or parse failure is printed and leaves doc null.
                this.doc = Jsoup.connect(urlTxt.getText().toString()).get();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.doc;
        }

        @Override
        public void onPostExecute(Object result) {
            Element document = (Document) result;
            super.onPostExecute(document);
            progressDialog.dismiss();
            // A null document throws here; that and any other failure leave the dialog dismissed
            // and nothing downloaded, with a toast.
            try {
                // first() gives null when the page has no og:video tag, which throws into the
                // catch; a tag without content yields "", and the check below then skips the
                // download with no message.
                this.videoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");
                if (!this.videoUrl.equals("")) {
                    // The application context is used for the wake lock and toasts, while the
                    // constructor builds the dialog on the activity itself.
                    new VideoDownloadTask(getApplicationContext()).execute(new String[]{this.videoUrl});
                }
            } catch (Exception e) {
                Toast.makeText(RoposoActivity.this, "Download Error", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Streams one video URL to disk on a background thread; arguments are String arrays, progress
     * values are Integer percentages, and the result is an error String or null.
     */
    public class VideoDownloadTask extends AsyncTask {
        public Context context;
        public PowerManager.WakeLock wakeLock;

        public VideoDownloadTask(Context context) {
            this.context = context;
            // This replaces the activity-wide downloadDialog, so the newest task's dialog is the one that
            // is shown and updated.
            downloadDialog = new DownloadDialog(RoposoActivity.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) this.context.getSystemService(POWER_SERVICE);
            // PARTIAL_WAKE_LOCK: the CPU stays on while the screen may turn off. It is
            // released in onPostExecute.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, VideoDownloadTask.class.getName());
            wakeLock.acquire();
            downloadDialog.show();
        }

        // Returns null when the download finished, otherwise an error message.
        @Override
        public Object doInBackground(Object[] objects) {
            String[] urls = (String[]) objects;
            FileOutputStream output = null;
            InputStream input = null;
            HttpURLConnection connection = null;
            try {
                // Only urls[0] is used; any further array entries are ignored.
                connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.connect();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200 ends with this message before a file is created.
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                // This is -1 when the server sends no length; then no progress is published and
                // the dialog keeps its last value.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                // The millisecond timestamp keeps names distinct across downloads, and the leading
                // dot added below makes the saved name ".ROPOSO_<millis>.mp4".
                String fileName = "ROPOSO_" + System.currentTimeMillis() + ".mp4";
                File mediaStorage = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)));
                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();
                }
                File mediaFile = new File(mediaStorage, "." + fileName);
                downloadedPath = mediaFile.getAbsolutePath();
                output = new FileOutputStream(mediaFile);
                byte[] data = new byte[4096];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    } else if (isCancelled()) {
                        input.close();
                        break;
                    } else {
                        total += count;
                        if (fileLength > 0) {
                            // The percentage uses the long total, so 100 * total does not overflow
                            // on large files: 2,048 of 8,192 bytes gives 204,800 / 8,192 = 25.
                            publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / fileLength))});
                        }
                        output.write(data, 0, count);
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

        @Override
        public void onProgressUpdate(Object[] progress) {
            Integer[] values = (Integer[]) progress;
            super.onProgressUpdate(values);
            AdViewUtils.logErrorInteger(AdViewUtils.newBuilderFrom(""), values[0], "Progress--)");
            downloadDialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Object result) {
            String error = (String) result;

            // Released on both outcomes, before reporting, balancing the acquire in onPreExecute.
            this.wakeLock.release();
            if (error != null) {
                Toast.makeText(this.context, "Download Error", Toast.LENGTH_SHORT).show();
            } else {
                // Only a null result offers the saved file's options; an error string leads to a
                // generic toast, and its text is not shown.
                downloadDialog.showOptions(downloadedPath, String.valueOf(DEFAULT_MODE));
            }
        }
    }

}
