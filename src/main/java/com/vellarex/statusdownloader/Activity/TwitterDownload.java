package com.vellarex.statusdownloader.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.RequestQueue;
import com.twitter.sdk.android.core.Twitter;
import com.vellarex.statusdownloader.R;

import app.adapters.SliderAdapter;
import app.adapters.VariantAdapter;
import app.download.DownloadDialog;
import app.download2.AdsHelper;
import app.download2.DownloadUtils;
import app.download2.MediaDownloadTask;
import app.listeners.BackPressOnClickListener;
import app.listeners.TweetFetchClickListener;
import app.listeners.TwitterNativeAdListener;
import app.listeners.TwitterSliderParser;
import app.model.MediaEntry;
import app.model.PreviewRecord;
import network.requests.RequestQueueProvider;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Twitter downloader: a tweet link gives the tweet id, the tweet is read through the Twitter Kit
 * statuses/show call (TweetFetchClickListener, TwitterShowRunnable, TwitterDownloadCallback), a video
 * offers its MP4 variants in a dialog and the chosen one is saved under Movies, a photo is saved
 * under Pictures. The screen also shows the backend slider and a native ad.
 */
public class TwitterDownload extends AppCompatActivity implements VariantAdapter.VariantSelectionCallback {
    public static final int DEFAULT_MODE = 0;
    public EditText linkInput;
    public View backButton;
    public View downloadButton;
    /** Native ad frame, filled by TwitterNativeAdListener. */
    public FrameLayout adPlaceholder;
    /** Holds the slider views built by TwitterSliderParser. */
    public LinearLayout adsLayout;
    /** The MP4 variants of the current tweet; TweetFetchClickListener replaces it per fetch. */
    public ArrayList<MediaEntry> downloadItems = new ArrayList<>();
    /** ".mp4" for a video, ".gif" for an animated GIF (set by TwitterDownloadCallback). */
    public String fileExtension = ".mp4";
    /** The slider title (set by TwitterSliderParser). */
    public String sliderTitle = "";
    public List<PreviewRecord> itemList = new ArrayList<>();
    public ViewPager2 viewPager;
    public SliderAdapter pagerAdapter;
    public Handler sliderHandler = new Handler();
    public Runnable sliderRunnable;
    /** The variants dialog; VariantClickListener dismisses it when a variant is chosen. */
    public AlertDialog dialog;
    public VariantAdapter variantAdapter;
    public DownloadDialog downloader;
    public String sharedUrl = "";
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter_download);
        Twitter.initialize(this);
        requestQueue = RequestQueueProvider.newQueue(this);
        linkInput = findViewById(R.id.et_link);
        backButton = findViewById(R.id.backInsta);
        downloadButton = findViewById(R.id.btnDownload);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adsLayout = findViewById(R.id.linMainAds);
        backButton.setOnClickListener(new BackPressOnClickListener(this));
        downloadButton.setOnClickListener(new TweetFetchClickListener(this));
        // A link shared into the app (SplashActivity, "URLShare") is fetched at once.
        if (getIntent().hasExtra("URLShare") && getIntent().getStringExtra("URLShare") != null) {
            sharedUrl = getIntent().getStringExtra("URLShare");
            if (!sharedUrl.isEmpty()) {
                linkInput.setText(sharedUrl);
                new TweetFetchClickListener(this).onClick(downloadButton);
            }
        }
        AdsHelper.loadNativeAd(this, new TwitterNativeAdListener(this), adPlaceholder);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The slider comes from the same backend list as the other downloaders' sliders.
        DashboardActivity.requestSections(requestQueue, new TwitterSliderParser(this, inflater));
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
        linkInput.setText(AdsHelper.extractMatch(clipboardText, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)"));
    }

    /**
     * Shows the variants dialog over downloadItems, or refreshes it when it already shows them.
     */
    public void showVariants() {
        if (dialog != null && dialog.isShowing() && variantAdapter != null && variantAdapter.variants == downloadItems) {
            variantAdapter.notifyDataSetChanged();
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        variantAdapter = new VariantAdapter(this, downloadItems, this);
        recyclerView.setAdapter(variantAdapter);
        dialog = new AlertDialog.Builder(this).setTitle(R.string.twitter_select_quality).setView(recyclerView).create();
        if (!isFinishing()) {
            dialog.show();
        }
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
     * One MP4 variant of the tweet's video (bitrate, duration in ms, URL). It adds the variant to
     * downloadItems and shows it in the variants dialog; nothing is downloaded until one is chosen.
     */
    public class VariantTask extends AsyncTask<String, Integer, MediaEntry> {
        public String bitrate;
        public String durationMillis;
        public String url;
        public int count;
        public int index;

        public VariantTask(String bitrate, String durationMillis, String url, int count, int index) {
            this.bitrate = bitrate;
            this.durationMillis = durationMillis;
            this.url = url;
            this.count = count;
            this.index = index;
        }

        @Override
        public MediaEntry doInBackground(String... urls) {
            MediaEntry entry = new MediaEntry();
            // VariantAdapter parses these two as numbers.
            entry.mimeType = bitrate != null && bitrate.matches("\\d+") ? bitrate : "0";
            entry.path = durationMillis != null && durationMillis.matches("\\d+") ? durationMillis : "0";
            entry.url = urls.length > 0 ? urls[0] : url;
            entry.name = fileNameFromUrl(entry.url);
            return entry;
        }

        @Override
        public void onPostExecute(MediaEntry entry) {
            Log.e("Variant--)", (index + 1) + "/" + count + " " + entry.url);
            downloadItems.add(entry);
            showVariants();
        }
    }

    public String fileNameFromUrl(String mediaUrl) {
        try {
            return new File(new URL(mediaUrl).getPath()).getName();
        } catch (Exception e) {
            return System.currentTimeMillis() + fileExtension;
        }
    }

    /**
     * Streams the given URL into a dot-prefixed file under Movies, showing the download dialog, and
     * then offers the save options (media type "0", video).
     */
    public class DownloadTask extends MediaDownloadTask {
        public DownloadTask(Context context) {
            super(context, downloader = new DownloadDialog(TwitterDownload.this), Environment.DIRECTORY_MOVIES, ".TWITTER_", fileExtension, "0");
        }
    }

    /**
     * The tweet's photo: the same download into Pictures as a .jpg, offered as an image ("1").
     */
    public class ImageDownloadTask extends DownloadTask {
        public ImageDownloadTask(Context context) {
            super(context);
            directory = Environment.DIRECTORY_PICTURES;
            extension = ".jpg";
            mediaType = "1";
        }
    }
}
