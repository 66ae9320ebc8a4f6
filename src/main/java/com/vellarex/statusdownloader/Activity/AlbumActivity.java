/*
 * Shows one album post's children in a grid and downloads some or all of them. onCreate reads the
 * opener's extras and the file-name preference, builds the grid, registers the download receiver,
 * then loads cookies and sends the post request, whose callback fills albumItems. The selection
 * lives in selectedItems and each item's selected flag; toggleSelection keeps them in step and
 * leaveSelection clears both. The static isMultiSelect is shared with the grid adapter. The popup
 * choice, or a granted permission, leads to downloadEverything or downloadSelected, which start
 * one FileDownloader per child and then leave selection.
 */
package com.vellarex.statusdownloader.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AlbumGridAdapter;
import app.base.ActivityBuilder;
import app.download2.FileDownloader;
import app.gallery.InstagramSession;
import app.list.GridSpacingDecoration;
import app.listeners.AlbumDownloadButtonListener;
import app.listeners.AlbumDownloadClickListener;
import app.listeners.AlbumListSource;
import app.listeners.AlbumResponseCallback;
import app.listeners.AlbumSelectionListener;
import app.model.AlbumItem;

import com.vellarex.statusdownloader.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The children of one Instagram album (sidecar) post in a three-column grid. The post JSON comes
 * from https://www.instagram.com/p/<shortcode>/?__a=1 (graphql.shortcode_media, parsed by
 * AlbumResponseCallback). A long press starts selection; the bottom bar downloads the selection,
 * the toolbar's download icon offers "download all" or "select".
 */
public class AlbumActivity extends AppCompatActivity {

    /**
     * Static, so the grid adapter can read it; a new screen starts outside selection mode.
     */
    public static boolean isMultiSelect = false;

    public RecyclerView recyclerView;
    public AlbumGridAdapter adapter;
    public View loadingView, emptyView, selectionBar;
    public View popupTarget;
    public ActivityBuilder activityBuilder;
    public String gridOption = "album";

    // Parsed children, and the selection
    public ArrayList<AlbumItem> albumItems = new ArrayList<>();
    /**
     * Replaced by fresh lists in showPopupDownload and downloadEverything rather than cleared, so
     * a held reference to an older list is not emptied.
     */
    public ArrayList<AlbumItem> selectedItems = new ArrayList<>();
    public boolean selectionStarted = false;
    /**
     * Remembers which path asked for the storage permission, so onRequestPermissionsResult can
     * resume it; leaveSelection resets it.
     */
    public boolean downloadAll = false;

    // Ids of the queued downloads; the receiver ticks them off
    public ArrayList<Long> selectedIds = new ArrayList<>();
    /**
     * Raised once for each completed download whose id was still in queuedIds.
     */
    public int selectedCount = 0;
    public long lastDownloadId;
    public List<Long> queuedIds = new ArrayList<>();

    // Request state
    public List<Cookie> cookies = new ArrayList<>();
    public String responseBody;
    public String timestamp;
    public int namePosition;
    public String namePart;
    public String albumLabel;

    // Values sent by the opener
    public String shortcode, fullName, userName, userImageUrl, mediaTitle;

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the broadcast carries no id.
            long id = intent.getLongExtra("extra_download_id", -1L);
            // Boxing removes the matching id rather than an index.
            if (queuedIds.remove(Long.valueOf(id))) {
                selectedCount++;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // The flag is static, so another screen could have left it true.
        isMultiSelect = false;

        Intent intent = getIntent();
        shortcode = intent.getStringExtra("code_HdUrl");
        fullName = intent.getStringExtra("full_name");
        userName = intent.getStringExtra("user_name");
        userImageUrl = intent.getStringExtra("user_image_url");
        mediaTitle = intent.getStringExtra("media_Title");
        // taken_at is in seconds; every child shows the post's date.
        timestamp = intent.getStringExtra("taken_at");
        if (timestamp == null || timestamp.isEmpty()) {
            // Fallback in seconds, not milliseconds: for example, 1700000000123 ms becomes
            // 1700000000, the unit formatDate expects.
            timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        }
        // 0: file name is the media id, 1: user name before it, otherwise after it
        namePosition = getSharedPreferences("DOWNLOAD_FILE_NAME_PREF", MODE_PRIVATE).getInt("file_value", 0);
        // An empty string stands in when no user name was sent.
        namePart = userName != null ? userName : "";
        albumLabel = mediaTitle;

        recyclerView = findViewById(R.id.album_recycler);
        loadingView = findViewById(R.id.album_loading);
        emptyView = findViewById(R.id.album_empty);
        selectionBar = findViewById(R.id.album_selection_bar);
        popupTarget = findViewById(R.id.album_download);
        if (fullName != null) {
            ((TextView) findViewById(R.id.album_title)).setText(fullName);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 3, false));
        activityBuilder = new ActivityBuilder(this);

        findViewById(R.id.album_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        popupTarget.setOnClickListener(new AlbumDownloadClickListener(this));
        findViewById(R.id.album_download_selected).setOnClickListener(new AlbumDownloadButtonListener(this));
        // Receives the platform's download-complete broadcasts until onDestroy unregisters it.
        registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

        // Cookies are read before loadAlbum builds its client.
        loadCookies();
        loadAlbum();
    }

    /**
     * Reads the signed-in user's cookies, stored as "0" to count-1 in COOKIE_PREF_<user>.
     */
    public void loadCookies() {
        cookies = InstagramSession.currentCookies(this);
    }

    /**
     * Asks for the post's JSON; AlbumResponseCallback fills albumItems and posts AlbumListSetupTask.
     */
    public void loadAlbum() {
        // Without a shortcode no request is sent; the spinner is hidden and the empty view shown
        // instead.
        if (shortcode == null || shortcode.isEmpty()) {
            loadingView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // A new client is built for each call, with a cookie jar made from this activity.
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(new AlbumListSource(this)).build();
        Request request = new Request.Builder()
                .url("https://www.instagram.com/p/" + shortcode + "/?__a=1")
                .header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)")
                .header("Accept", "*/*")
                .header("language", "en")
                .build();
        // enqueue returns at once; OkHttp runs the callback on a background thread when the answer
        // or an error arrives.
        client.newCall(request).enqueue(new AlbumResponseCallback(this));
    }

    /**
     * "dd MMM yyyy" for a time in seconds since the epoch.
     */
    public String formatDate(long time) {
        // Date takes milliseconds, hence the factor 1000; the English locale keeps month
        // abbreviations the same on any device language, while the device's default time zone
        // applies.
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(time * 1000L));
    }

    /**
     * Adds the child at position to the selection, or takes it out.
     */
    public void toggleSelection(int position) {
        // Positions outside the list, such as -1 or albumItems.size(), are ignored.
        if (position < 0 || position >= albumItems.size()) {
            return;
        }
        AlbumItem item = albumItems.get(position);
        // contains and remove match by AlbumItem.equals, and the item's selected flag is set to
        // the same state.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
            item.selected = false;
        } else {
            selectedItems.add(item);
            item.selected = true;
        }
        if (adapter != null) {
            // Only that cell is redrawn; before the adapter exists, only the data changes.
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * The toolbar's download menu: everything at once, or selection mode.
     */
    public void showPopupDownload(View anchor) {
        // Also reached before the post answer has filled the list.
        if (albumItems == null || albumItems.size() <= 0) {
            Toast.makeText(this, getResources().getString(R.string.no_media), Toast.LENGTH_SHORT).show();
            return;
        }
        PopupMenu popup = SavedFeed.newDownloadMenu(this, anchor);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Item id 1 takes the download-all path; any other id enters selection mode.
                if (item.getItemId() == 1) {
                    downloadAll = true;
                    // Runtime permissions exist only above API 22; below that the write goes ahead
                    // directly. Request code 1 is matched in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    } else {
                        downloadEverything();
                    }
                } else {
                    // Starts the new selection from an empty list.
                    selectedItems = new ArrayList<>();
                    selectionStarted = true;
                    isMultiSelect = true;
                    selectionBar.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return true;
            }
        });
        popup.show();
    }

    public void downloadEverything() {
        // A copy is needed: leaveSelection clears selectedItems, and with the same reference it
        // would empty albumItems too.
        selectedItems = new ArrayList<>(albumItems);
        downloadSelected();
    }

    /**
     * Queues every selected child: a video from its videoUrl as .mp4, an image from its imageUrl
     * as .jpg. Then leaves selection mode.
     */
    public void downloadSelected() {
        for (int i = 0; i < selectedItems.size(); i++) {
            AlbumItem item = selectedItems.get(i);
            // A single space counts as no URL. A video URL wins over the image, and a child with
            // neither is skipped without notice.
            if (item.videoUrl != null && !item.videoUrl.equalsIgnoreCase(" ")) {
                new FileDownloader(this, item.videoUrl, "", item.fileName + ".mp4", new AlbumSelectionListener(this));
            } else if (item.imageUrl != null && !item.imageUrl.equalsIgnoreCase(" ")) {
                new FileDownloader(this, item.imageUrl, "", item.fileName + ".jpg", new AlbumSelectionListener(this));
            }
        }
        // The toast appears even when no download was started.
        Toast.makeText(this, getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();
        // Must follow the loop, since it clears selectedItems.
        leaveSelection();
    }

    public void leaveSelection() {
        isMultiSelect = false;
        selectionStarted = false;
        downloadAll = false;
        selectionBar.setVisibility(View.GONE);
        if (selectedItems != null) {
            selectedItems.clear();
        }
        // Resets every item's flag, not just the selected ones, so the whole grid redraws
        // unmarked.
        for (int i = 0; i < albumItems.size(); i++) {
            albumItems.get(i).selected = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial, or for another request code, nothing is downloaded and the selection state
        // stays as it was.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (downloadAll) {
                downloadEverything();
            } else {
                downloadSelected();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In selection mode Back only leaves it.
        if (isMultiSelect) {
            leaveSelection();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        try {
            // Throws IllegalArgumentException when the receiver is not registered; this is caught
            // so destruction still completes.
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
