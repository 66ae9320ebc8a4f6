package com.vellarex.statusdownloader.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;

import app.download.DownloadDialog;
import app.download2.MediaDownloadTask;
import app.listeners.PinterestCloseClickListener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Pinterest downloader: the typed pin link is read as a page; the pin's video (og:video), or for a
 * picture pin its image (og:image), is saved and the save options are offered. The close button
 * finishes the screen (PinterestCloseClickListener).
 */
public class PinterestActivity extends AppCompatActivity {
    public EditText urlInput;
    public View closeButton;
    public View downloadButton;
    public DownloadDialog helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinterest);
        urlInput = findViewById(R.id.et_link);
        closeButton = findViewById(R.id.backInsta);
        downloadButton = findViewById(R.id.btnDownload);
        closeButton.setOnClickListener(new PinterestCloseClickListener(this));
        downloadButton.setOnClickListener(new FetchClickListener());
    }

    /**
     * Download button: an empty link only shows a toast, anything else starts a DownloadTask.
     */
    public class FetchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String text = urlInput.getText().toString();
            if (!text.isEmpty()) {
                new DownloadTask().execute(text);
            } else {
                Toast.makeText(PinterestActivity.this, "Please Enter Valid URL!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads the page at the given link, finds the pin's video (og:video) or, for a picture pin, its image (og:image) in its meta tags and streams it into a
     * dot-prefixed file under Movies or Pictures, showing the download dialog; the save options follow.
     */
    public class DownloadTask extends MediaDownloadTask {
        public DownloadTask() {
            super(PinterestActivity.this, PinterestActivity.this.helper = new DownloadDialog(PinterestActivity.this), Environment.DIRECTORY_MOVIES, ".PINTEREST_", ".mp4", "0");
        }

        @Override
        public String mediaUrl(String url) throws Exception {
            Document document = Jsoup.connect(url).get();
            Element meta = document.select("meta[property=\"og:video\"]").first();
            // A picture pin has no video: its image is saved instead, as an image.
            if (meta == null || meta.attr("content").isEmpty()) {
                meta = document.select("meta[property=\"og:image\"]").first();
                directory = Environment.DIRECTORY_PICTURES;
                extension = ".jpg";
                mediaType = "1";
            }
            return meta == null || meta.attr("content").isEmpty() ? null : meta.attr("content");
        }
    }
}
