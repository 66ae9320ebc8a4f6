/*
 * Loads one highlight's items from the reels_media endpoint, shows them in a three-column grid,
 * and plays or downloads them. onCreate reads the extras and wires the views, then calls
 * loadCookies before loadItems because the csrf token goes into the request body. The answer
 * arrives on an OkHttp background thread, so showItems switches to the UI thread before it
 * replaces the static storyItems and the adapter. The static selectMode flag is shared with
 * StoryGridAdapter, and selectedList gathers the toggled items until the download bar hands a copy
 * to download_story.
 */
package com.vellarex.statusdownloader.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.vellarex.statusdownloader.AppUtil.HeighLightParameter;
import com.vellarex.statusdownloader.R;

import app.adapters.StoryGridAdapter;
import app.base.ActivityBuilder;
import app.gallery.InstagramSession;
import app.gallery.StoryFragment;
import app.list.RecyclerItemClickListener;
import app.listeners.HighlightStoryListProvider;
import app.listeners.HighlightStoryProvider;
import app.listeners.HighlightStoryHeaderInterceptor;
import app.listeners.StoryDownloadCallback;
import app.model.ParcelableStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The items of one highlight (opened from HorizontalListView) in a grid. A tap on the cover plays
 * the highlight (InstaHighlightActivity); a long press or "Select" starts select mode (selectMode),
 * where a tap selects, and the download bar saves the selection one item after another
 * (download_story, StoryDownloadCallback).
 */
public class HeighLightStory_shower extends AppCompatActivity {
    // Select mode of the grid, read by StoryGridAdapter.
    public static boolean selectMode = false;
    // The shown highlight's items, in the order they are played (InstaHighlightActivity reads it).
    public static ArrayList<ParcelableStatus> storyItems = new ArrayList<>();

    /**
     * The signed-in user's cookies, filled by loadCookies; csrfToken is read from them.
     */
    public List<okhttp3.Cookie> cookies = new ArrayList<>();
    public String csrfToken;
    public String highlightDownloadUrl;
    /**
     * Built on the first image download and then reused for every later item.
     */
    public okhttp3.OkHttpClient downloadClient;

    public String highlightId, profileCover, title, userId, userFullName, userName;
    public int position;

    public RecyclerView recyclerView;
    public StoryGridAdapter adapter;
    public View loadingView, emptyView, downloadBar;
    public TextView selectText;
    /**
     * Selected items in the order they were tapped; toggleSelection adds and removes them, and
     * leaving select mode empties it.
     */
    public ArrayList<ParcelableStatus> selectedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlight_stories);
        Intent intent = getIntent();
        highlightId = intent.getStringExtra("highlight_Id");
        profileCover = intent.getStringExtra("hilight_profilecover");
        title = intent.getStringExtra("hilight_title");
        userId = intent.getStringExtra("USER_ID");
        userFullName = intent.getStringExtra("user_FULLNAME");
        userName = intent.getStringExtra("USER_NAME");
        position = intent.getIntExtra("position", 0);
        // The flag is static and outlives earlier instances of this screen, so each new screen
        // starts out of select mode.
        selectMode = false;

        ImageView backButton = findViewById(R.id.highlight_back);
        ImageView coverImage = findViewById(R.id.highlight_cover);
        TextView titleText = findViewById(R.id.highlight_title);
        selectText = findViewById(R.id.highlight_select);
        recyclerView = findViewById(R.id.highlight_recycler);
        loadingView = findViewById(R.id.highlight_loading);
        emptyView = findViewById(R.id.highlight_empty);
        downloadBar = findViewById(R.id.highlight_download_bar);

        titleText.setText(title);
        if (profileCover != null && !profileCover.isEmpty()) {
            Glide.with(this).load(profileCover).into(coverImage);
        }
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover always plays from the first item; playFrom does nothing until items
                // have loaded.
                playFrom(0);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectMode(!selectMode);
            }
        });
        downloadBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedList.isEmpty()) {
                    Toast.makeText(HeighLightStory_shower.this, getString(R.string.select_media), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The copy is needed because setSelectMode(false) clears selectedList; without it
                // the download would walk an empty list.
                ArrayList<ParcelableStatus> list = new ArrayList<>(selectedList);
                setSelectMode(false);
                download_story(list, 0);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Outside select mode a tap is handled by the adapter's cell listener.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (selectMode) {
                    toggleSelection(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press enters select mode and then toggles the pressed cell, so that cell
                // becomes the first selection.
                if (!selectMode) {
                    setSelectMode(true);
                }
                toggleSelection(position);
            }
        }));
        // The order matters: loadItems puts csrfToken into the request parameter, and loadCookies
        // sets it.
        loadCookies();
        loadItems();
    }

    // Reads the signed-in user's cookies (COOKIE_PREF_<user>, keys "0".."cookie_count-1").
    public void loadCookies() {
        cookies = InstagramSession.currentCookies(this);
        csrfToken = InstagramSession.csrfToken(cookies, csrfToken);
    }

    /**
     * POST https://i.instagram.com/api/v1/feed/reels_media/ with signed_body holding
     * HeighLightParameter (user_ids = [highlight id]); the answer is
     * reels.{highlight id}.items[].
     */
    @SuppressLint("WrongConstant")
    public void loadItems() {
        loadingView.setVisibility(View.VISIBLE);
        // A fresh client is built for each load, with its own cookie jar and header interceptor.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .cookieJar(new HighlightStoryProvider(this))
                .addInterceptor(new HighlightStoryHeaderInterceptor(this))
                .build();
        // A null token is sent as an empty string, and a new random UUID is used on each call.
        HeighLightParameter parameter = new HeighLightParameter(UUID.randomUUID().toString(), userId,
                csrfToken == null ? "" : csrfToken, new String[]{highlightId}, "story_viewer");
        okhttp3.FormBody body = new okhttp3.FormBody.Builder()
                .add("signed_body", "SIGNATURE." + new Gson().toJson(parameter))
                .build();
        client.newCall(new okhttp3.Request.Builder()
                .url("https://i.instagram.com/api/v1/feed/reels_media/")
                .post(body)
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // On a network failure an empty list is shown, so the user sees the empty view
                // instead of an endless loading view.
                showItems(new ArrayList<ParcelableStatus>());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                ArrayList<ParcelableStatus> items = new ArrayList<>();
                try {
                    // A missing "reels" object or highlight key throws JSONException. The catch
                    // keeps whatever was parsed before the throw; for example, if item 2 of 5
                    // fails, only item 0 and item 1 are shown.
                    JSONArray array = new JSONObject(response.body().string()).getJSONObject("reels")
                            .getJSONObject(highlightId).getJSONArray("items");
                    for (int i = 0; i < array.length(); i++) {
                        items.add(parseItem(array.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showItems(items);
            }
        });
    }

    /**
     * One reel item (StoryFragment.parseReelItem), with its image also as imageUrl and path.
     */
    public ParcelableStatus parseItem(JSONObject item) throws JSONException {
        ParcelableStatus status = StoryFragment.parseReelItem(item, userName);
        status.imageUrl = status.date;
        status.path = status.date;
        return status;
    }

    @SuppressLint("WrongConstant")
    public void showItems(final ArrayList<ParcelableStatus> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once the screen is finishing, late answers are dropped so that no views are
                // touched after it leaves.
                if (isFinishing()) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                // The static list is replaced, not refilled, so InstaHighlightActivity always
                // reads the latest loaded items.
                storyItems = items;
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                adapter = new StoryGridAdapter(items, HeighLightStory_shower.this, new ActivityBuilder(HeighLightStory_shower.this), "highlight");
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @SuppressLint("WrongConstant")
    public void setSelectMode(boolean on) {
        selectMode = on;
        selectText.setText(on ? "Cancel" : "Select");
        downloadBar.setVisibility(on ? View.VISIBLE : View.GONE);
        // Turning select mode off clears every item's flag and the list, so the next selection
        // starts empty.
        if (!on) {
            for (ParcelableStatus item : storyItems) {
                item.selected = false;
            }
            selectedList.clear();
        }
        // The adapter is still null when select mode is toggled before the first answer arrives.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Selects or deselects grid cell adapterPosition. StoryGridAdapter shows the items last first,
     * so the cell is item size - 1 - adapterPosition.
     */
    public void toggleSelection(int adapterPosition) {
        // The grid shows the last item first, so the index is mirrored. With 5 items, cell 0 maps
        // to index 4 and cell 4 maps to index 0.
        int index = storyItems.size() - 1 - adapterPosition;
        // A cell outside the current list, for example after the list was replaced by a shorter
        // one, is ignored.
        if (index < 0 || index >= storyItems.size()) {
            return;
        }
        ParcelableStatus item = storyItems.get(index);
        item.selected = !item.selected;
        if (item.selected) {
            selectedList.add(item);
        } else {
            selectedList.remove(item);
        }
        // Only the tapped cell is redrawn, not the whole grid.
        adapter.notifyItemChanged(adapterPosition);
    }

    // Plays the highlight's items from index on (InstaHighlightActivity reads storyItems).
    public void playFrom(int index) {
        // Nothing can be played before items arrive or when the highlight is empty.
        if (storyItems.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, InstaHighlightActivity.class);
        // Only the start index and the title are passed; the player takes the items themselves
        // from the static storyItems.
        intent.putExtra("position", index);
        intent.putExtra("hilight_title", title);
        startActivity(intent);
    }

    /**
     * Saves list[i], then goes on with i + 1. A video is saved straight from its url; an image asks
     * its post page for the largest display resource first (StoryDownloadCallback).
     */
    public void download_story(ArrayList list, int i) {
        // Ends the walk once the index passes the last item, or when there is no list.
        if (list == null || i >= list.size()) {
            return;
        }
        ParcelableStatus item = (ParcelableStatus) list.get(i);
        // A videoUrl of exactly one space marks an image item; any other value is treated as a
        // video address.
        if (!item.videoUrl.equalsIgnoreCase(" ")) {
            download(item.videoUrl, item.fileName);
            // Videos are queued straight away, so a run of videos is handed out in a single pass
            // before the next image request.
            download_story(list, i + 1);
            return;
        }
        if (downloadClient == null) {
            downloadClient = new okhttp3.OkHttpClient.Builder()
                    .cookieJar(new HighlightStoryListProvider(this))
                    .addInterceptor(new HighlightStoryHeaderInterceptor(this))
                    .build();
        }
        // An image item asks the post page for its data. The callback is given the list and the
        // index so the walk can go on from there once the answer arrives.
        downloadClient.newCall(new okhttp3.Request.Builder()
                .url("https://www.instagram.com/p/" + item.key + "/?__a=1")
                .build()).enqueue(new StoryDownloadCallback(this, item.imageUrl, item.fileName, list, i));
    }

    /**
     * Hands the url to the DownloadManager under Pictures, named name plus .mp4 or .jpg.
     */
    public void download(String url, String name) {
        // Addresses that do not start with "http" are skipped without a toast.
        if (url == null || !url.startsWith("http")) {
            return;
        }
        InstagramSession.saveFile(this, url, name, null);
        Toast.makeText(this, "Download started", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // In select mode, back only ends select mode and clears the selection; a second back
        // leaves the screen.
        if (selectMode) {
            setSelectMode(false);
            return;
        }
        super.onBackPressed();
    }
}
