package com.vellarex.statusdownloader.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellarex.statusdownloader.R;

import app.adapters.SearchAdapter;
import app.gallery.InstagramSession;
import app.listeners.SearchEditorActionListener;
import app.listeners.SearchFlagResetTask;
import app.listeners.SearchRefreshListener;
import app.listeners.SearchTextWatcher;
import app.model.ProfileRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instagram user search. The typed text, with every space removed, is sent to the web topsearch
 * (SearchTextWatcher on each change, SearchEditorActionListener on the keyboard's search key); the
 * users found are listed by SearchAdapter, whose rows open ShowAllData and keep favourites.
 */
public class ActivitySearch extends AppCompatActivity {
    /** Set by each edit or search key and cleared when that search starts. */
    public boolean submitted;
    /** True while a search request runs. */
    public boolean loading;
    /** Set by SearchFlagResetTask once results are shown; a pull to refresh then repeats the search. */
    public boolean refreshRequested;
    /** The raw text, the text without spaces, the query of the next search and its URL. */
    public String lastQuery, trimmedQuery, query, searchUrl;

    public View progressBar;
    public TextView noResultText;
    public EditText searchInput;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public SearchAdapter adapter;
    public ArrayList<ProfileRecord> results = new ArrayList<>();
    public List<okhttp3.Cookie> cookies = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        progressBar = findViewById(R.id.progressBar);
        noResultText = findViewById(R.id.txtNoResult);
        searchInput = findViewById(R.id.etSearch);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        swipeRefreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        loadCookies();
    }

    /**
     * Reads the session cookies of the current account (COOKIE_PREF_<user>, keys "0".."count-1").
     */
    public void loadCookies() {
        String currentUser = getSharedPreferences("CURRENT_USER", MODE_PRIVATE).getString("CURRENT_USER", null);
        if (currentUser == null) {
            return;
        }
        cookies.addAll(InstagramSession.readCookies(InstagramSession.cookiePrefs(this, currentUser), "https://www.instagram.com/"));
    }

    public boolean isNetworkAvailable() {
        return InstagramSession.isNetworkAvailable(this);
    }

    /**
     * Sends searchUrl and lists users[].user of the answer. A later answer replaces the list of an
     * earlier one.
     */
    public void loadResults() {
        if (searchUrl == null) {
            loading = false;
            progressBar.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        refreshRequested = false;
        final String url = searchUrl;
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().cookieJar(new okhttp3.CookieJar() {
            @Override
            public void saveFromResponse(okhttp3.HttpUrl httpUrl, List<okhttp3.Cookie> list) {
            }

            @Override
            public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl httpUrl) {
                return cookies;
            }
        }).build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        builder.header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        builder.header("Accept", "*/*");
        builder.header("language", "en");
        client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(() -> showResults(url, null));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                ArrayList<ProfileRecord> found = new ArrayList<>();
                try {
                    JSONArray users = new JSONObject(response.body().string()).getJSONArray("users");
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject user = users.getJSONObject(i).getJSONObject("user");
                        // SearchAdapter reads path as the id, date as the user name, mimeType as
                        // the full name and name as the picture URL.
                        ProfileRecord record = new ProfileRecord();
                        record.path = user.optString("pk");
                        record.date = user.optString("username");
                        record.mimeType = user.optString("full_name");
                        record.name = user.optString("profile_pic_url");
                        found.add(record);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> showResults(url, found));
            }
        });
    }

    /**
     * Shows the users found by the search of url; null means the request failed. An answer to an
     * older search than the current one is dropped.
     */
    public void showResults(String url, ArrayList<ProfileRecord> found) {
        if (!url.equals(searchUrl) || isFinishing()) {
            return;
        }
        loading = false;
        progressBar.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (found != null) {
            results = found;
            adapter = new SearchAdapter(results, this, true);
            recyclerView.setAdapter(adapter);
        }
        noResultText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        new Handler().postDelayed(new SearchFlagResetTask(this), 2000);
    }
}
