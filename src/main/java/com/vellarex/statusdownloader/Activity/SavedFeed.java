package com.vellarex.statusdownloader.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.MediaGridAdapter;
import app.base.ActivityBuilder;
import app.gallery.InstagramSession;
import app.list.GridSpacingDecoration;
import app.list.RecyclerItemClickListener;
import app.listeners.DownloadClickListener;
import app.listeners.FeedCallback;
import app.listeners.FeedCookieJar;
import app.listeners.FeedCookieStore;
import app.listeners.FeedDownloadCallback;
import app.listeners.FeedRefreshRunnable;
import app.listeners.FeedVisibleRunnable;
import app.listeners.HeaderInterceptor;
import app.listeners.InstagramHeaderInterceptor;
import app.listeners.RefreshFeedRunnable;
import app.listeners.SavedFeedActionListener;
import app.listeners.SavedFeedCookieJar;
import app.listeners.SavedFeedDownloadClickListener;
import app.listeners.SavedFeedRefreshRunnable;
import app.listeners.VideoFeedCallback;
import app.model.FeedItem;

import com.vellarex.statusdownloader.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's saved posts (GET https://i.instagram.com/api/v1/feed/saved/) in a
 * three-column grid. A long press starts selection; the selection, or every post, is downloaded
 * one after another: a video from its video URL, an image or album cover from the largest
 * display_resources entry of https://www.instagram.com/p/<code>/?__a=1. Pull to refresh reloads.
 */
public class SavedFeed extends AppCompatActivity {

    /**
     * Static, so the grid adapter can read it; a new screen starts outside selection mode.
     */
    public static boolean selectionMode = false;

    public static final String SAVED_FEED_URL = "https://i.instagram.com/api/v1/feed/saved/";

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public MediaGridAdapter feedAdapter;
    public ArrayList<FeedItem> feedItems = new ArrayList<>();
    public View progressBar, emptyView, selectionBar;
    /**
     * Anchor of the download menu (the toolbar's download icon).
     */
    public View downloadIcon;
    public ActivityBuilder activityBuilder;

    public String userName, fullName, userId;
    public List<Cookie> cookies = new ArrayList<>();
    public String responseBody;

    // Selection and downloads
    public ArrayList<FeedItem> selectedItems = new ArrayList<>();
    public boolean selectionStarted = false;
    public boolean downloadAllMode = false;
    public String downloadUrl;
    public ArrayList<Long> selectedIds = new ArrayList<>();
    public int selectedCount = 0;

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra("extra_download_id", -1L);
            // Boxing removes the matching id rather than an index.
            if (selectedIds.remove(Long.valueOf(id))) {
                selectedCount++;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_feed);
        selectionMode = false;

        userName = getIntent().getStringExtra("USER_NAME");
        fullName = getIntent().getStringExtra("Full_NAME");
        userId = getIntent().getStringExtra("USER_ID");

        recyclerView = findViewById(R.id.saved_recycler);
        refreshLayout = findViewById(R.id.saved_refresh);
        progressBar = findViewById(R.id.saved_loading);
        emptyView = findViewById(R.id.saved_empty);
        selectionBar = findViewById(R.id.saved_selection_bar);
        downloadIcon = findViewById(R.id.saved_download);
        if (fullName != null) {
            ((TextView) findViewById(R.id.saved_title)).setText(fullName);
        }
        activityBuilder = new ActivityBuilder(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 3, false));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Plain taps change the selection only while selecting; otherwise the cell opens.
                if (selectionMode) {
                    toggleSelection(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (!selectionMode) {
                    startSelection();
                }
                toggleSelection(position);
            }
        }));

        findViewById(R.id.saved_back).setOnClickListener(new SavedFeedActionListener(this));
        downloadIcon.setOnClickListener(new SavedFeedDownloadClickListener(this));
        findViewById(R.id.saved_download_selected).setOnClickListener(new DownloadClickListener(this));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                reload();
            }
        });

        loadCookies();
        if (cookies.isEmpty()) {
            // Not signed in: the saved feed cannot be asked for.
            progressBar.setVisibility(View.INVISIBLE);
            runOnUiThread(new FeedVisibleRunnable(this));
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new SavedFeedCookieJar(this))
                .addInterceptor(new HeaderInterceptor(this))
                .build();
        client.newCall(new Request.Builder().url(SAVED_FEED_URL).build()).enqueue(new VideoFeedCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // An opened album unregisters the receiver, so it is registered again on return.
        registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        runOnUiThread(new RefreshFeedRunnable(this));
    }

    @Override
    public void onPause() {
        try {
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Reads the signed-in user's cookies, stored as "0" to count-1 in COOKIE_PREF_<user>.
     */
    public void loadCookies() {
        cookies = InstagramSession.currentCookies(this);
    }

    /**
     * Asks for the saved feed again; FeedCallback hands a non-empty answer to parseFeed.
     */
    public void reload() {
        if (cookies.isEmpty()) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new FeedCookieJar(this))
                .addInterceptor(new InstagramHeaderInterceptor(this))
                .build();
        client.newCall(new Request.Builder().url(SAVED_FEED_URL).build()).enqueue(new FeedCallback(this));
    }

    public void storeResponse(String body) {
        responseBody = body;
    }

    /**
     * First answer (OkHttp thread): parses it and builds the grid on the UI thread.
     */
    public void loadFeedItems(String body) {
        final ArrayList<FeedItem> parsed = parseItems(body);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.INVISIBLE);
                feedItems = parsed;
                if (feedItems.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                feedAdapter = new MediaGridAdapter(feedItems, SavedFeed.this, activityBuilder, fullName, downloadReceiver);
                recyclerView.setAdapter(feedAdapter);
            }
        });
    }

    /**
     * A reloaded answer (OkHttp thread): replaces the items of the grid.
     */
    public void parseFeed(String body) {
        final ArrayList<FeedItem> parsed = parseItems(body);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                feedItems.clear();
                feedItems.addAll(parsed);
                emptyView.setVisibility(feedItems.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                if (feedAdapter == null) {
                    feedAdapter = new MediaGridAdapter(feedItems, SavedFeed.this, activityBuilder, fullName, downloadReceiver);
                    recyclerView.setAdapter(feedAdapter);
                }
                new FeedRefreshRunnable(SavedFeed.this).run();
            }
        });
    }

    /**
     * items[].media of the saved feed, one FeedItem each, in the fields MediaGridAdapter and
     * MediaOpenListener read: mimeType/mediaType "image", "video" or "album"; date the image URL;
     * author/url its height/width; name/path the owner's picture/user name; key the shortcode;
     * extra/label the original height/width; thumbnail/favorite the caption text; description the
     * media id; title the owner's id; hash taken_at; caption the date shown on the cell; position
     * the video URL (" " when none).
     */
    public ArrayList<FeedItem> parseItems(String body) {
        ArrayList<FeedItem> list = new ArrayList<>();
        try {
            JSONArray items = new JSONObject(body).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject entry = items.getJSONObject(i);
                JSONObject media = entry.has("media") ? entry.getJSONObject("media") : entry;
                int mediaType = media.optInt("media_type", 1);
                // An album shows its first child
                JSONObject shown = media;
                if (mediaType == 8 && media.has("carousel_media") && media.getJSONArray("carousel_media").length() > 0) {
                    shown = media.getJSONArray("carousel_media").getJSONObject(0);
                }
                JSONObject candidate = shown.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0);
                JSONObject user = media.optJSONObject("user");
                JSONObject caption = media.optJSONObject("caption");
                String captionText = caption != null ? caption.optString("text", "") : "";
                long takenAt = media.optLong("taken_at", 0L);

                FeedItem item = new FeedItem();
                item.mimeType = mediaType == 2 ? "video" : mediaType == 8 ? "album" : "image";
                item.mediaType = item.mimeType;
                item.date = candidate.getString("url");
                item.author = String.valueOf(candidate.optInt("height", 0));
                item.url = String.valueOf(candidate.optInt("width", 0));
                item.name = user != null ? user.optString("profile_pic_url", "") : "";
                item.path = user != null ? user.optString("username", "") : "";
                item.title = user != null ? user.optString("pk", "") : "";
                item.key = media.optString("code", "");
                item.extra = String.valueOf(media.optInt("original_height", 0));
                item.label = String.valueOf(media.optInt("original_width", 0));
                item.thumbnail = captionText;
                item.favorite = captionText;
                item.description = media.optString("id", "");
                item.hash = String.valueOf(takenAt);
                item.caption = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(takenAt * 1000L));
                item.position = mediaType == 2 && media.has("video_versions")
                        ? media.getJSONArray("video_versions").getJSONObject(0).getString("url") : " ";
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void startSelection() {
        selectedItems = new ArrayList<>();
        selectionStarted = true;
        selectionMode = true;
        selectionBar.setVisibility(View.VISIBLE);
        if (feedAdapter != null) {
            feedAdapter.notifyDataSetChanged();
        }
    }

    public void toggleSelection(int position) {
        if (position < 0 || position >= feedItems.size()) {
            return;
        }
        FeedItem item = feedItems.get(position);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
            item.selected = false;
        } else {
            selectedItems.add(item);
            item.selected = true;
        }
        if (feedAdapter != null) {
            feedAdapter.notifyItemChanged(position);
        }
    }

    /**
     * The toolbar's download menu: every post, or selection mode.
     */
    public void showPopupDownload(View anchor) {
        if (feedItems == null || feedItems.size() <= 0) {
            Toast.makeText(this, getResources().getString(R.string.no_media), Toast.LENGTH_SHORT).show();
            return;
        }
        PopupMenu popup = newDownloadMenu(this, anchor);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == 1) {
                    downloadAllMode = true;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    } else {
                        downloadEverything();
                    }
                } else {
                    startSelection();
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * The download menu at anchor (not shown yet): item 1 "download all", item 2 "select".
     * AlbumActivity's toolbar uses it too.
     */
    public static PopupMenu newDownloadMenu(Context context, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.download_all);
        popup.getMenu().add(Menu.NONE, 2, 1, R.string.popup_select_media);
        return popup;
    }

    public void downloadEverything() {
        selectedItems = new ArrayList<>(feedItems);
        downloadSelected();
    }

    /**
     * Downloads the selection one after another, starting with the first.
     */
    public void downloadSelected() {
        Toast.makeText(this, getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();
        downloadNext(new ArrayList<>(selectedItems), 0);
    }

    /**
     * Downloads items[position]; the next one follows once this one is queued. Past the end the
     * selection is left.
     */
    public void downloadNext(ArrayList items, int position) {
        if (position >= items.size()) {
            leaveSelection();
            return;
        }
        FeedItem item = (FeedItem) items.get(position);
        String fileName = item.description;
        if ("video".equalsIgnoreCase(item.mimeType) && item.position != null && !item.position.equals(" ")) {
            downloadUrl = item.position;
            startDownload(downloadUrl, fileName);
            downloadNext(items, position + 1);
            return;
        }
        // An image (or an album's cover): the post JSON gives the largest display resource, and
        // the feed's image URL is the fallback.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new FeedCookieStore(this))
                .addInterceptor(new InstagramHeaderInterceptor(this))
                .build();
        Request request = new Request.Builder().url("https://www.instagram.com/p/" + item.key + "/?__a=1").build();
        client.newCall(request).enqueue(new FeedDownloadCallback(this, item.date, fileName, items, position));
    }

    /**
     * Queues one file; a URL naming an .mp4 is saved as a video, anything else as a .jpg.
     */
    public void startDownload(String url, String fileName) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        InstagramSession.saveFile(this, url, fileName, selectedIds);
    }

    public void leaveSelection() {
        selectionMode = false;
        selectionStarted = false;
        downloadAllMode = false;
        selectionBar.setVisibility(View.INVISIBLE);
        selectedItems.clear();
        for (int i = 0; i < feedItems.size(); i++) {
            feedItems.get(i).selected = false;
        }
        runOnUiThread(new SavedFeedRefreshRunnable(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (downloadAllMode) {
                downloadEverything();
            } else {
                downloadSelected();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar's back action: leaves selection mode first, else closes the screen.
        new SavedFeedActionListener(this).onClick(null);
    }
}
