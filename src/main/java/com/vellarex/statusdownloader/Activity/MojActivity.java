package com.vellarex.statusdownloader.Activity;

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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.vellarex.statusdownloader.R;

import app.adapters.SliderAdapter;
import app.download.DownloadDialog;
import app.download2.AdsHelper;
import app.download2.DownloadUtils;
import app.listeners.FetchUrlClickListener;
import app.listeners.FinishClickListener;
import app.listeners.MojSectionsCallback;
import app.listeners.NativeAdLoadedListener2;
import app.listeners.NoOpCallbacks;
import app.model.PreviewRecord;
import network.requests.RequestQueueProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Moj downloader: a Moj link (typed, pasted or shared) is read as a page, the video its og:video
 * tag names is saved under Movies and the save options are offered. The screen also shows the
 * backend slider (MojSectionsCallback) and a native ad (NativeAdLoadedListener2).
 */
public class MojActivity extends AppCompatActivity {
    public EditText urlInput;
    public View backButton;
    public View fetchButton;
    /** Native ad frame, filled by NativeAdLoadedListener2. */
    public FrameLayout adPlaceholder;
    /** Holds the slider views built by MojSectionsCallback. */
    public LinearLayout adContainer;
    /** The slider title. */
    public String appTitle = "";
    public List<PreviewRecord> items = new ArrayList<>();
    public ViewPager2 viewPager;
    public SliderAdapter pagerAdapter;
    /** Advances the slider; AutoScrollPageCallback reposts it on sliderHandler every 4 s. */
    public Runnable updateTask;
    public Handler sliderHandler = new Handler();
    public DownloadDialog helper;
    public String downloadedPath;
    public String sharedUrl = "";
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moj);
        requestQueue = RequestQueueProvider.newQueue(this);
        urlInput = findViewById(R.id.et_link);
        backButton = findViewById(R.id.backInsta);
        fetchButton = findViewById(R.id.btnDownload);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adContainer = findViewById(R.id.linMainAds);
        backButton.setOnClickListener(new FinishClickListener(this));
        fetchButton.setOnClickListener(new FetchUrlClickListener(this));
        // A link shared into the app (SplashActivity, "URLShare") is fetched at once.
        if (getIntent().hasExtra("URLShare") && getIntent().getStringExtra("URLShare") != null) {
            sharedUrl = getIntent().getStringExtra("URLShare");
            if (!sharedUrl.isEmpty()) {
                urlInput.setText(sharedUrl);
                new FetchTask().execute(new String[]{sharedUrl});
            }
        }
        // The native ad is requested only when the splash screen cached a "NATIVE1" entry.
        if (SplashActivity.adsCache.containsKey("NATIVE1")) {
            Map<String, Object> adsH = (Map) SplashActivity.adsCache.get("NATIVE1");
            if (adsH != null) {
                AdLoader adLoader = new AdLoader.Builder(this, AdsHelper.getValue("adsId", adsH))
                        .forNativeAd(new NativeAdLoadedListener2(this))
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                adPlaceholder.setVisibility(View.GONE);
                            }
                        }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Request request = new JsonObjectRequest(Request.Method.GET, "https://api.example/app/main_api.php", null, new MojSectionsCallback(this, inflater), NoOpCallbacks.INSTANCE);
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Fills the link field with the first web address in the clipboard text.
     */
    public void Paste(View view) {
        String clipboardText = DownloadUtils.getClipboardText(this);
        if (TextUtils.isEmpty(clipboardText)) {
            Toast.makeText(this, "Not text copied", Toast.LENGTH_SHORT).show();
            return;
        }
        urlInput.setText(AdsHelper.extractMatch(clipboardText, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)"));
    }

    @Override
    public void onBackPressed() {
        // Opened from a shared link: back goes to the dashboard instead of out of the app.
        if (sharedUrl != null && !sharedUrl.isEmpty()) {
            startActivity(new Intent(this, DashboardActivity.class));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sliderHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads the page at the given link and starts the download of the video its og:video meta tag
     * names.
     */
    public class FetchTask extends AsyncTask<String, Integer, String> {
        public FetchTask() {
        }

        // Returns the og:video address, or "" when the page could not be read or has none.
        @Override
        public String doInBackground(String... urls) {
            try {
                Document document = Jsoup.connect(urls[0]).get();
                Element meta = document.select("meta[property=\"og:video\"]").first();
                if (meta != null) {
                    return meta.attr("content");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public void onPostExecute(String videoUrl) {
            if (videoUrl != null && !videoUrl.isEmpty()) {
                new VideoDownloadTask(getApplicationContext()).execute(videoUrl);
            } else {
                Toast.makeText(MojActivity.this, "Video not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Streams the first URL argument into a dot-prefixed file under Movies, reporting progress to
     * the download dialog, and then offers the save options for it.
     */
    public class VideoDownloadTask extends AsyncTask<String, Integer, String> {
        public Context context;
        public PowerManager.WakeLock wakeLock;

        public VideoDownloadTask(Context context) {
            this.context = context;
            helper = new DownloadDialog(MojActivity.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) this.context.getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, VideoDownloadTask.class.getName());
            wakeLock.acquire();
            helper.show();
        }

        // Returns null when the download finished, otherwise an error message.
        @Override
        public String doInBackground(String... urls) {
            FileOutputStream output = null;
            InputStream input = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.connect();
                if (connection.getResponseCode() != 200) {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                File mediaStorage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                if (!mediaStorage.exists()) {
                    mediaStorage.mkdirs();
                }
                // The leading dot hides the file until the save options copy it.
                File mediaFile = new File(mediaStorage, ".MOJ_" + System.currentTimeMillis() + ".mp4");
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
                Toast.makeText(this.context, "Download Error", Toast.LENGTH_SHORT).show();
            } else {
                // "0": a video, saved under Movies by the options.
                helper.showOptions(downloadedPath, "0");
            }
        }
    }
}
