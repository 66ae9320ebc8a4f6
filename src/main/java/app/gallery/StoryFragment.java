package app.gallery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.AppUtil.HorizontalListView;
import com.vellarex.statusdownloader.R;

import app.adapters.FeedAdapter;
import app.adapters.HighlightAdapter;
import app.base.ActivityBuilder;
import app.list.RecyclerItemClickListener;
import app.model.LinkRecord;
import app.model.ParcelableStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The story tab of ShowAllData: the user's current stories in a three-column grid, with the
 * highlight tray above it. A long press starts selection; the selection bar downloads the
 * selected stories one after another (downloadNext, DownloadCallback).
 */
public class StoryFragment extends Fragment implements HorizontalListView.HighlightSelectionListener {

    /**
     * Selection mode of the story grid. Static, so FeedAdapter and SelectionBackClickListener
     * read it without a fragment reference.
     */
    public static boolean isDownloadAll = false;

    public List<okhttp3.Cookie> cookies = new ArrayList<>();
    public SharedPreferences cookiePrefs;
    public String csrfToken;

    public View loadingView;
    public View emptyView;
    public View selectionBar;
    public RecyclerView recyclerView;
    public HorizontalListView highlightRecycler;
    public HighlightAdapter highlightAdapter;
    // Highlights of the tray, in adapter order (filled by StoryCallback).
    public ArrayList<LinkRecord> highlightList = new ArrayList<>();
    public int highlightPosition = 0;

    public ArrayList<ParcelableStatus> mediaList = new ArrayList<>();
    public FeedAdapter mediaAdapter;
    public ArrayList<ParcelableStatus> selectedList = new ArrayList<>();
    public ArrayList<Long> downloadIds = new ArrayList<>();
    public int receivedCount = 0;
    // The URL the current download step saves, set by DownloadCallback and DownloadFailureRunnable.
    public String downloadUrl;
    public okhttp3.OkHttpClient downloadClient;

    // Drops each finished download id; a toast tells when the whole batch is done.
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ++receivedCount;
            long id = intent.getLongExtra("extra_download_id", -1L);
            if (downloadIds.remove(Long.valueOf(id)) && downloadIds.isEmpty() && getActivity() != null) {
                Toast.makeText(getActivity(), "Download completed", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_stories, container, false);
        loadingView = view.findViewById(R.id.story_loading);
        emptyView = view.findViewById(R.id.story_empty);
        selectionBar = view.findViewById(R.id.story_selection_bar);
        recyclerView = view.findViewById(R.id.story_recycler);
        highlightRecycler = view.findViewById(R.id.story_highlights);
        highlightRecycler.itemListener = this;

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // View type 22 takes one column, an ad slot the whole row.
            @Override
            public int getSpanSize(int position) {
                return mediaAdapter.getItemViewType(position) != 22 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new SelectionListener(this)));

        // The view must be focusable and focused to receive the Back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new StoryBackKeyListener(this));
        selectionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedList == null || selectedList.size() <= 0) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.select_media), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Request code 1 brings the result back to onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    return;
                }
                downloadSelected();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // HorizontalListView may have unregistered it already before opening a highlight.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when getActivity() is null or there is no connected active network.
     */
    public boolean isNetworkAvailable() {
        return getActivity() != null && InstagramSession.isNetworkAvailable(getActivity());
    }

    // Reads the signed-in user's cookies (COOKIE_PREF_<user>, keys "0".."cookie_count-1").
    public void loadCookies() {
        cookies = new ArrayList<>();
        String currentUser = getActivity().getSharedPreferences("CURRENT_USER", Context.MODE_PRIVATE).getString("CURRENT_USER", null);
        if (currentUser == null) {
            return;
        }
        cookiePrefs = InstagramSession.cookiePrefs(getActivity(), currentUser);
        cookies = InstagramSession.readCookies(cookiePrefs, "https://i.instagram.com/");
        csrfToken = InstagramSession.csrfToken(cookies, csrfToken);
    }

    /**
     * Loads the user's stories and highlight tray again. Called when the tab is shown.
     */
    @SuppressLint("WrongConstant")
    public void refresh() {
        if (getActivity() == null || recyclerView == null) {
            return;
        }
        if (!isNetworkAvailable()) {
            Toast.makeText(getActivity(), getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        loadCookies();
        loadingView.setVisibility(View.VISIBLE);
        // Highlight tray: StoryCallback reads tray[].
        okhttp3.OkHttpClient highlightClient = new okhttp3.OkHttpClient.Builder()
                .cookieJar(new StoryCookieJar(this))
                .addInterceptor(new LegacyHeadersInterceptor(this))
                .build();
        highlightClient.newCall(new okhttp3.Request.Builder()
                .url("https://i.instagram.com/api/v1/highlights/" + ShowAllData.userId + "/highlights_tray/")
                .build()).enqueue(new StoryCallback(this));
        // Current stories: items[] of the user's reel.
        okhttp3.OkHttpClient storyClient = new okhttp3.OkHttpClient.Builder()
                .cookieJar(new StoryCookieJar(this))
                .addInterceptor(new LegacyHeadersInterceptor(this))
                .build();
        storyClient.newCall(new okhttp3.Request.Builder()
                .url("https://i.instagram.com/api/v1/feed/user/" + ShowAllData.userId + "/reel_media/")
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                showStories(new ArrayList<ParcelableStatus>());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                ArrayList<ParcelableStatus> stories = new ArrayList<>();
                try {
                    JSONArray items = new JSONObject(response.body().string()).getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        stories.add(parseStory(items.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showStories(stories);
            }
        });
    }

    /**
     * One reel item (parseReelItem), with its image also as url and thumbnail.
     */
    public ParcelableStatus parseStory(JSONObject item) throws JSONException {
        ParcelableStatus status = parseReelItem(item, ShowAllData.userName);
        status.url = status.date;
        status.thumbnail = status.date;
        return status;
    }

    /**
     * One reel item (a story here, a highlight's item in HeighLightStory_shower): id, code,
     * taken_at, media_type (2 = video), image_versions2.candidates[0].url and, for videos,
     * video_versions[0].url. The file name is userName_id.
     */
    public static ParcelableStatus parseReelItem(JSONObject item, String userName) throws JSONException {
        ParcelableStatus status = new ParcelableStatus(1);
        String imageUrl = item.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
        boolean video = item.optInt("media_type", 1) == 2 && item.has("video_versions");
        long takenAt = item.optLong("taken_at", 0L);
        status.description = item.getString("id");
        status.key = item.optString("code", "");
        // The full-screen slides (FullscreenSlidePagerAdapter) show an image from date, and play a
        // video from size with type as its thumbnail.
        status.date = imageUrl;
        status.caption = DateFormat.format("MMM dd, HH:mm", takenAt * 1000L).toString();
        // A blank video url and a size of one space mark an image.
        status.videoUrl = video ? item.getJSONArray("video_versions").getJSONObject(0).getString("url") : " ";
        status.size = video ? status.videoUrl : " ";
        status.type = video ? imageUrl : "image";
        status.fileName = userName + "_" + status.description;
        return status;
    }

    @SuppressLint("WrongConstant")
    public void showStories(final ArrayList<ParcelableStatus> stories) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                mediaList = stories;
                selectedList.clear();
                emptyView.setVisibility(mediaList.isEmpty() ? View.VISIBLE : View.GONE);
                mediaAdapter = new FeedAdapter(getActivity(), mediaList, (ShowAllData) getActivity(), new ActivityBuilder(getActivity()), "story", new ArrayList<ParcelableStatus>());
                recyclerView.setAdapter(mediaAdapter);
            }
        });
    }

    /**
     * Adds the item to selectedList or removes it, and redraws its cell.
     */
    public void toggleSelection(int position) {
        if (position < 0 || position >= mediaList.size()) {
            return;
        }
        ParcelableStatus item = mediaList.get(position);
        if (selectedList.contains(item)) {
            selectedList.remove(item);
            item.selected = false;
        } else {
            selectedList.add(item);
            item.selected = true;
        }
        if (mediaAdapter != null) {
            mediaAdapter.notifyItemChanged(position);
        }
    }

    // Leaves selection mode and downloads the selection, one item after another.
    @SuppressLint("WrongConstant")
    public void downloadSelected() {
        ArrayList<ParcelableStatus> list = new ArrayList<>(selectedList);
        isDownloadAll = false;
        selectionBar.setVisibility(View.GONE);
        for (int i = 0; i < mediaList.size(); i++) {
            mediaList.get(i).selected = false;
        }
        selectedList.clear();
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
        downloadIds.clear();
        receivedCount = 0;
        if (downloadClient == null) {
            downloadClient = new okhttp3.OkHttpClient.Builder()
                    .cookieJar(new StoryCookieJar(this))
                    .addInterceptor(new LegacyHeadersInterceptor(this))
                    .build();
        }
        downloadNext(list, 0);
    }

    /**
     * Downloads list[index]. A video is saved straight from its url; an image asks the post page
     * for its largest display resource first (DownloadCallback saves it and calls index + 1).
     */
    public void downloadNext(ArrayList list, int index) {
        if (getActivity() == null || list == null || index >= list.size()) {
            return;
        }
        ParcelableStatus item = (ParcelableStatus) list.get(index);
        if (!item.videoUrl.equalsIgnoreCase(" ")) {
            saveFile(item.videoUrl, item.fileName);
            downloadNext(list, index + 1);
            return;
        }
        if (downloadClient == null) {
            downloadClient = new okhttp3.OkHttpClient.Builder()
                    .cookieJar(new StoryCookieJar(this))
                    .addInterceptor(new LegacyHeadersInterceptor(this))
                    .build();
        }
        downloadClient.newCall(new okhttp3.Request.Builder()
                .url("https://www.instagram.com/p/" + item.key + "/?__a=1")
                .build()).enqueue(new DownloadCallback(this, item.date, item.fileName, list, index));
    }

    /**
     * Hands the url to the DownloadManager under Pictures; the id is kept until its
     * DOWNLOAD_COMPLETE broadcast arrives.
     */
    public void saveFile(String url, String fileName) {
        if (getActivity() == null || url == null || !url.startsWith("http")) {
            return;
        }
        InstagramSession.saveFile(getActivity(), url, fileName, downloadIds);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadSelected();
        }
    }
}
