package com.vellarex.statusdownloader.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.Others.CustomWebView;
import com.vellarex.statusdownloader.R;

import app.download.DownloadDialog;
import app.download2.MediaDownloadTask;
import app.listeners.CancelDialogListener;
import app.listeners.FacebookBackKeyListener;
import app.listeners.FacebookLoginContinueListener;
import app.listeners.FacebookLoginHandlerCallback;
import app.listeners.FacebookLoginPermissionListener;
import app.listeners.FacebookRefreshClickListener;
import app.listeners.PermissionDialogClickListener;
import app.listeners.StoragePermissionDialogListener;
import app.listeners.VideoPlayClickListener;

/**
 * Facebook in a web view: the user signs in and browses facebook.com here. When the page plays a
 * video, a dialog offers to play it in a player app, to download it (after the storage permission)
 * or to go on browsing. Without a network an offline view with a retry button replaces the page;
 * back goes back in the page history first.
 */
public class FacebookLoginActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    public static final String HOME_URL = "https://www.facebook.com/";
    public CustomWebView webView;
    /** Offline view with the retry button, shown instead of the web view. */
    public View offlineLayout;
    public View offlineMessage;
    public View retryButton;
    public NetworkChecker networkChecker;
    /** Runs the web view's goBack for FacebookBackKeyListener (message 1). */
    public Handler handler;
    public WebClient webClient;
    /** The last video address the page loaded. */
    public String videoUrl;
    public boolean continueClicked;
    public boolean permissionRequested;
    public boolean videoOpened;
    public AlertDialog videoDialog;
    public DownloadDialog downloader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_login);
        webView = findViewById(R.id.webView);
        offlineLayout = findViewById(R.id.layoutOffline);
        offlineMessage = findViewById(R.id.txtOffline);
        retryButton = findViewById(R.id.btnRetry);
        networkChecker = new NetworkChecker(this);
        handler = new Handler(new FacebookLoginHandlerCallback(this));
        webClient = new WebClient();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(webClient);
        webView.setOnKeyListener(new FacebookBackKeyListener(this));
        retryButton.setOnClickListener(new FacebookRefreshClickListener(webClient));

        // Storage was refused before: explain why it is needed before asking again (code 14).
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                && shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.fblogin_permission_title)
                    .setMessage(R.string.fblogin_permission_message)
                    .setPositiveButton(R.string.fblogin_allow, new PermissionDialogClickListener(this))
                    .setNegativeButton(R.string.fblogin_cancel, CancelDialogListener.instance)
                    .show();
        }

        // Same check as the retry button: online loads the home page, offline shows the offline view.
        retryButton.performClick();
    }

    /**
     * Opens the prompt for a video the page started: play it, download it, or continue browsing.
     * The web view is paused meanwhile so the page's own playback stops.
     */
    public void showVideoDialog(String url) {
        videoUrl = url;
        if (isFinishing() || (videoDialog != null && videoDialog.isShowing())) {
            return;
        }
        webView.onPause();
        View view = getLayoutInflater().inflate(R.layout.dialog_facebook_video, null);
        videoDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        view.findViewById(R.id.btnPlayVideo).setOnClickListener(new VideoPlayClickListener(this, videoDialog, webView));
        view.findViewById(R.id.btnDownloadVideo).setOnClickListener(new FacebookLoginPermissionListener(this, videoDialog, webView, "android.permission.WRITE_EXTERNAL_STORAGE"));
        view.findViewById(R.id.btnContinue).setOnClickListener(new FacebookLoginContinueListener(this, videoDialog, webView));
        videoDialog.show();
    }

    /**
     * Storage may be written: the current video is downloaded.
     */
    public void onPermissionGranted() {
        if (videoUrl != null && !videoUrl.isEmpty()) {
            // Streamed into a dot-prefixed file under Movies, then offered as a video ("0").
            downloader = new DownloadDialog(this);
            new MediaDownloadTask(getApplicationContext(), downloader, Environment.DIRECTORY_MOVIES, ".FACEBOOK_", ".mp4", "0").execute(videoUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 7) {
            if (granted) {
                onPermissionGranted();
            } else if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                // Refused: explain and offer to ask again with the same code.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.fblogin_permission_title)
                        .setMessage(R.string.fblogin_permission_message)
                        .setPositiveButton(R.string.fblogin_allow, new StoragePermissionDialogListener(this))
                        .setNegativeButton(R.string.fblogin_cancel, CancelDialogListener.instance)
                        .show();
            } else {
                Toast.makeText(this, R.string.fblogin_permission_message, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 14 && granted) {
            Log.e("Permission--)", "storage granted");
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only on the first page does it leave the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (videoDialog != null && videoDialog.isShowing()) {
            videoDialog.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Connectivity check used by the retry button.
     */
    public static class NetworkChecker {
        public final Context context;

        public NetworkChecker(Context context) {
            this.context = context;
        }

        public boolean isConnected() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }

    /**
     * Keeps navigation inside the web view, shows the offline view when a page cannot be loaded and
     * catches the video addresses the page plays.
     */
    public class WebClient extends WebViewClient {
        public FacebookLoginActivity activity = FacebookLoginActivity.this;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            offlineLayout.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.contains(".mp4")) {
                showVideoDialog(url);
                return true;
            }
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (url != null && url.contains(".mp4")) {
                showVideoDialog(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The page failed (no network, host not found): the retry view replaces it.
            webView.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            offlineMessage.setVisibility(View.VISIBLE);
        }
    }
}
