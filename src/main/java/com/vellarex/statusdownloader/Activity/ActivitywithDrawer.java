package com.vellarex.statusdownloader.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.vellarex.statusdownloader.R;

import app.adapters.ActivityAdapter;
import app.gallery.InstagramSession;
import app.listeners.DrawerRefreshListener;
import app.listeners.FeedErrorRunnable;
import app.listeners.HideProgressRunnable;
import app.listeners.InternetCheckClickListener;
import app.listeners.LoadDataRunnable;
import app.listeners.MenuSortListener;
import app.listeners.NoDataRunnable;
import app.listeners.PopupOpenListener;
import app.listeners.SearchOpenListener;
import app.listeners.ShowErrorDialogRunnable;
import app.model.MediaRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home of a logged-in Instagram account: the users of the account's story feed (reels tray) with
 * pull to refresh, an ad row every AdsHelper.adInterval rows, a sort menu, search, and a drawer with
 * the account's profile and favourites. Started by FirstPageActivity with the login's extras
 * USER_ID, profile_pic_url, full_name, csrftoken, phone_id and user_name.
 */
public class ActivitywithDrawer extends AppCompatActivity implements ActivityAdapter.OnMediaClickListener {
    /** The story feed of the logged-in user. */
    public static final String FEED_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    public static final int PROFILE_REQUEST = 321;

    public String userId, profilePicUrl, fullName, csrfToken, phoneId, userName;
    public List<okhttp3.Cookie> cookies = new ArrayList<>();

    public ArrayList<MediaRecord> mediaList = new ArrayList<>();
    public ActivityAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public DrawerLayout drawerLayout;
    /** The raw body of the last good feed response; null until one arrives. */
    public String responseData;
    public boolean isLoading, isLoaded, reachedEnd;

    public View progressView, emptyView, offlineView, contentView, menuButton;
    public TextView messageText;
    /** The error dialog built by ShowErrorDialogRunnable; its buttons cancel it. */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_drawer);
        Intent intent = getIntent();
        userId = intent.getStringExtra("USER_ID");
        profilePicUrl = intent.getStringExtra("profile_pic_url");
        fullName = intent.getStringExtra("full_name");
        csrfToken = intent.getStringExtra("csrftoken");
        phoneId = intent.getStringExtra("phone_id");
        userName = intent.getStringExtra("user_name");

        drawerLayout = findViewById(R.id.drawerLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        progressView = findViewById(R.id.progressView);
        emptyView = findViewById(R.id.txtNoData);
        offlineView = findViewById(R.id.offlineView);
        messageText = findViewById(R.id.txtMessage);
        contentView = swipeRefreshLayout;
        menuButton = findViewById(R.id.btnMenu);

        menuButton.setOnClickListener(new PopupOpenListener(this));
        findViewById(R.id.btnSearch).setOnClickListener(new SearchOpenListener(this));
        offlineView.setOnClickListener(new InternetCheckClickListener(this));
        findViewById(R.id.btnDrawer).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        swipeRefreshLayout.setOnRefreshListener(new DrawerRefreshListener(new ResponseCallback(this)));

        // Drawer header: the account, a tap opens its profile; and the favourite users.
        ImageView drawerImage = findViewById(R.id.imgDrawerProfile);
        if (profilePicUrl != null) {
            Glide.with(this).load(profilePicUrl).placeholder(R.drawable.ic_profile).into(drawerImage);
        }
        ((TextView) findViewById(R.id.txtDrawerFullName)).setText(fullName);
        ((TextView) findViewById(R.id.txtDrawerUserName)).setText("@" + userName);
        findViewById(R.id.menuProfile).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            Intent profile = new Intent(this, UserProfileActivity.class);
            profile.putExtra("USER_ID", userId);
            profile.putExtra("user_name", userName);
            profile.putExtra("full_name", fullName);
            profile.putExtra("profile_pic_url", profilePicUrl);
            startActivityForResult(profile, PROFILE_REQUEST);
        });
        findViewById(R.id.menuFavourites).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            startActivity(new Intent(this, FavUserActivity.class));
        });

        loadCookies();
        if (isNetworkAvailable()) {
            loadData();
        } else {
            messageText.setText(getResources().getString(R.string.internet_connection));
            messageText.setVisibility(View.VISIBLE);
            offlineView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the session cookies of the current account (COOKIE_PREF_<user>, keys "0".."count-1").
     */
    public void loadCookies() {
        String currentUser = getSharedPreferences("CURRENT_USER", MODE_PRIVATE).getString("CURRENT_USER", userName);
        if (currentUser == null) {
            return;
        }
        cookies = InstagramSession.readCookies(InstagramSession.cookiePrefs(this, currentUser), "https://i.instagram.com/");
    }

    public boolean isNetworkAvailable() {
        return InstagramSession.isNetworkAvailable(this);
    }

    /**
     * Requests the story feed with the account's cookies and the Instagram app headers; the result
     * goes to RequestCallback.
     */
    public void loadData() {
        isLoading = true;
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().cookieJar(new okhttp3.CookieJar() {
            @Override
            public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> list) {
            }

            @Override
            public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
                return cookies;
            }
        }).build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(FEED_URL);
        builder.header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        builder.header("Connection", "close");
        builder.header("language", "en");
        builder.header("Accept", "*/*");
        builder.header("X-IG-Capabilities", "3QI=");
        builder.header("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (csrfToken != null) {
            builder.header("X-CSRFToken", csrfToken);
        }
        client.newCall(builder.build()).enqueue(new RequestCallback(this));
    }

    /**
     * Ends a load that brings no list: a later refresh may start a new one, and the pull spinner
     * stops.
     */
    public void stopLoading() {
        isLoading = false;
        runOnUiThread(() -> swipeRefreshLayout.setRefreshing(false));
    }

    /**
     * The sort menu; MenuSortListener re-sorts mediaList.
     */
    public void showPopup(View anchor) {
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_sort, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MenuSortListener(this));
        popupMenu.show();
    }

    /**
     * OK of the error dialog (the session is no longer valid): back to the login page.
     */
    public void onDialogAction() {
        Intent intent = new Intent(this, FirstPageActivity.class);
        intent.putExtra("ADD_ACCOUNT", true);
        startActivity(intent);
        finish();
    }

    /**
     * A user row opens that user's stories, posts and IGTV.
     */
    @Override
    public void onMediaClick(MediaRecord record, int position) {
        if (!isNetworkAvailable()) {
            android.widget.Toast.makeText(this, getResources().getString(R.string.internet_connection), android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ShowAllData.class);
        intent.putExtra("position", position);
        intent.putExtra("USER_ID", record.path);
        intent.putExtra("USER_NAME", record.extra);
        intent.putExtra("USER_FULLNAME", record.thumb);
        intent.putExtra("PROFILE_PIC", record.date);
        startActivity(intent);
    }

    /**
     * UserProfileActivity returns RESULT_OK after a logout: the account is gone, so this screen
     * goes back to the login page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PROFILE_REQUEST && resultCode == RESULT_OK) {
            startActivity(new Intent(this, FirstPageActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }

    /**
     * OkHttp callback of the feed request: a failure, an error answer or an empty feed is shown on
     * screen; a feed with users goes on to ResponseCallback.
     */
    public static class RequestCallback implements okhttp3.Callback {
        public final ActivitywithDrawer activity;

        public RequestCallback(ActivitywithDrawer activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            activity.runOnUiThread(new FeedErrorRunnable(this, e));
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            String body = response.body().string();
            try {
                JSONObject json = new JSONObject(body);
                // Instagram answers errors (an expired session, too many requests) with
                // {"status":"fail","message":...}.
                if (!response.isSuccessful() || "fail".equals(json.optString("status"))) {
                    activity.stopLoading();
                    activity.runOnUiThread(new ShowErrorDialogRunnable(this, json.optString("message", response.message())));
                    return;
                }
                JSONArray tray = json.optJSONArray("tray");
                if (tray == null || tray.length() == 0) {
                    activity.stopLoading();
                    activity.runOnUiThread(new NoDataRunnable(this));
                    return;
                }
                new ResponseCallback(activity).onData(body);
            } catch (JSONException e) {
                activity.stopLoading();
                activity.runOnUiThread(new ShowErrorDialogRunnable(this, e.getMessage()));
            }
        }
    }

    /**
     * Turns a good feed body into mediaList and hands it to LoadDataRunnable on the UI thread.
     */
    public static class ResponseCallback {
        public final ActivitywithDrawer owner;

        public ResponseCallback(ActivitywithDrawer owner) {
            this.owner = owner;
        }

        /**
         * tray[] entries: user.{pk, username, full_name, profile_pic_url} and latest_reel_media.
         */
        public void onData(String body) {
            try {
                JSONArray tray = new JSONObject(body).getJSONArray("tray");
                ArrayList<MediaRecord> records = new ArrayList<>();
                for (int i = 0; i < tray.length(); i++) {
                    JSONObject item = tray.getJSONObject(i);
                    JSONObject user = item.getJSONObject("user");
                    MediaRecord record = new MediaRecord(user.getString("pk"));
                    record.date = user.optString("profile_pic_url");
                    record.extra = user.getString("username");
                    record.thumb = user.optString("full_name");
                    record.name = String.valueOf(item.optLong("latest_reel_media"));
                    records.add(record);
                }
                owner.runOnUiThread(() -> {
                    owner.mediaList = records;
                    owner.responseData = body;
                    new LoadDataRunnable(this).run();
                });
            } catch (JSONException e) {
                e.printStackTrace();
                owner.stopLoading();
                owner.runOnUiThread(new HideProgressRunnable(this));
            }
        }
    }
}
