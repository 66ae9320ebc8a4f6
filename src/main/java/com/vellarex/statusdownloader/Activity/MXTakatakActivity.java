package com.vellarex.statusdownloader.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;

import app.download.DownloadDialog;
import app.download2.MediaDownloadTask;
import app.listeners.MXCloseListener;
import app.listeners.MXTakatakFetchClickListener;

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
    public DownloadDialog downloadDialog;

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
    public class DownloadTask extends MediaDownloadTask {
        public DownloadTask() {
            super(MXTakatakActivity.this, MXTakatakActivity.this.downloadDialog = new DownloadDialog(MXTakatakActivity.this), Environment.DIRECTORY_MOVIES, ".MXTAKATAK_", ".mp4", "0");
        }

        @Override
        public String mediaUrl(String url) throws Exception {
            Document document = Jsoup.connect(url).get();
            Element meta = document.select("meta[property=\"og:video\"]").first();
            return meta == null || meta.attr("content").isEmpty() ? null : meta.attr("content");
        }
    }
}
