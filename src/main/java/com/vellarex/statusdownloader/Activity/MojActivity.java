package com.vellarex.statusdownloader.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.RequestQueue;
import com.vellarex.statusdownloader.R;

import app.adapters.SliderAdapter;
import app.download.DownloadDialog;
import app.download2.AdsHelper;
import app.download2.DownloadUtils;
import app.download2.MediaDownloadTask;
import app.listeners.FetchUrlClickListener;
import app.listeners.FinishClickListener;
import app.listeners.MojSectionsCallback;
import app.listeners.MojNativeAdListener;
import app.model.PreviewRecord;
import network.requests.RequestQueueProvider;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Moj downloader: a Moj link (typed, pasted or shared) is read as a page, the video its og:video
 * tag names is saved under Movies and the save options are offered. The screen also shows the
 * backend slider (MojSectionsCallback) and a native ad (MojNativeAdListener).
 */
public class MojActivity extends AppCompatActivity {
    public EditText urlInput;
    public View backButton;
    public View fetchButton;
    /** Native ad frame, filled by MojNativeAdListener. */
    public FrameLayout adPlaceholder;
    /** Holds the slider views built by MojSectionsCallback. */
    public LinearLayout adContainer;
    /** The slider title. */
    public String sliderTitle = "";
    public List<PreviewRecord> items = new ArrayList<>();
    public ViewPager2 viewPager;
    public SliderAdapter pagerAdapter;
    /** Advances the slider; AutoScrollPageCallback reposts it on sliderHandler every 4 s. */
    public Runnable updateTask;
    public Handler sliderHandler = new Handler();
    public DownloadDialog downloadDialog;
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
        AdsHelper.loadNativeAd(this, new MojNativeAdListener(this), adPlaceholder);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DashboardActivity.requestSections(requestQueue, new MojSectionsCallback(this, inflater));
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
                // "0": a video, saved under Movies by the options.
                downloadDialog = new DownloadDialog(MojActivity.this);
                new MediaDownloadTask(getApplicationContext(), downloadDialog, Environment.DIRECTORY_MOVIES, ".MOJ_", ".mp4", "0").execute(videoUrl);
            } else {
                Toast.makeText(MojActivity.this, "Video not found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
