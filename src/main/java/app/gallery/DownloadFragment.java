package app.gallery;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.R;

import app.list.RecyclerItemClickListener;
import app.model.StatusInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The posts tab of ShowAllData: the user's posts in a three-column grid, loaded page by page as
 * the grid scrolls (PagingGridListener). A long press starts selection (GridItemClickListener);
 * the selection bar (DownloadClickListener) downloads each selected post's largest display
 * resource, one after another (processItems, MediaCallback).
 */
public class DownloadFragment extends Fragment {

    /**
     * Selection mode of the posts grid. Static, so SelectionBackClickListener reads it without a
     * fragment reference.
     */
    public static boolean isDownloadAll = false;
    // Read by HeadersInterceptor; logging switch, off.
    public static boolean verbose = false;

    public List<okhttp3.Cookie> cookies = new ArrayList<>();
    public okhttp3.OkHttpClient client;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public View selectionBar;
    public View loadingView;
    public View emptyView;

    public ArrayList<StatusInfo> mediaList = new ArrayList<>();
    public PostAdapter mediaAdapter;
    public ArrayList<StatusInfo> selectedList = new ArrayList<>();
    public ArrayList<Long> downloadIds = new ArrayList<>();
    public int receivedCount = 0;

    // Next page of the feed (null when the last page is shown); hasPending is cleared while it
    // loads so that one page is asked for once.
    public String pendingUrl;
    public boolean hasPending = false;
    public String lastUrl;

    // The URL the current download step saves, set by MediaCallback.
    public String downloadUrl;
    // True while a batch of downloads is being queued.
    public boolean downloadFlag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_posts, container, false);
        recyclerView = view.findViewById(R.id.posts_recycler);
        selectionBar = view.findViewById(R.id.posts_selection_bar);
        loadingView = view.findViewById(R.id.posts_loading);
        emptyView = view.findViewById(R.id.posts_empty);

        mediaAdapter = new PostAdapter();
        layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridSpanLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mediaAdapter);
        recyclerView.addOnScrollListener(new PagingGridListener(this, layoutManager, 6));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new GridItemClickListener(this)));
        selectionBar.setOnClickListener(new DownloadClickListener(this));

        // The view must be focusable and focused to receive the Back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isNetworkAvailable()) {
            Toast.makeText(getActivity(), getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        loadCookies();
        client = new okhttp3.OkHttpClient.Builder()
                .cookieJar(new DownloadCookieJar(this))
                .addInterceptor(new HeaderInterceptor(this))
                .addInterceptor(HeadersInterceptor.INSTANCE)
                .build();
        loadPage("https://i.instagram.com/api/v1/feed/user/" + ShowAllData.userId + "/");
    }

    /**
     * Returns false when getActivity() is null or there is no connected active network.
     */
    public boolean isNetworkAvailable() {
        return getActivity() != null && InstagramSession.isNetworkAvailable(getActivity());
    }

    // Reads the signed-in user's cookies (COOKIE_PREF_<user>, keys "0".."cookie_count-1").
    public void loadCookies() {
        cookies = InstagramSession.currentCookies(getActivity());
    }

    /**
     * Loads one page of the user's feed: items[] plus more_available and next_max_id, which give
     * the next page's URL.
     */
    @SuppressLint("WrongConstant")
    public void loadPage(final String url) {
        if (client == null || getActivity() == null) {
            return;
        }
        lastUrl = url;
        loadingView.setVisibility(View.VISIBLE);
        client.newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                showPage(new ArrayList<StatusInfo>(), null);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                ArrayList<StatusInfo> posts = new ArrayList<>();
                String nextUrl = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    JSONArray items = json.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        posts.add(parsePost(items.getJSONObject(i)));
                    }
                    if (json.optBoolean("more_available", false) && json.has("next_max_id")) {
                        nextUrl = "https://i.instagram.com/api/v1/feed/user/" + ShowAllData.userId + "/?max_id=" + json.getString("next_max_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showPage(posts, nextUrl);
            }
        });
    }

    /**
     * One feed item: id, code, taken_at, media_type (1 image, 2 video, 8 album),
     * image_versions2.candidates[0].url (of carousel_media[0] for an album) and, for a video,
     * video_versions[0].url.
     */
    public StatusInfo parsePost(JSONObject item) throws JSONException {
        int mediaType = item.optInt("media_type", 1);
        JSONObject media = mediaType == 8 && item.has("carousel_media") ? item.getJSONArray("carousel_media").getJSONObject(0) : item;
        String imageUrl = media.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
        StatusInfo post = new StatusInfo(item.optString("code", ""));
        post.thumbnail = imageUrl;
        post.video = media.has("video_versions");
        post.url = post.video ? media.getJSONArray("video_versions").getJSONObject(0).getString("url") : imageUrl;
        post.type = mediaType == 8 ? "album" : post.video ? "video" : "image";
        post.description = item.getString("id");
        post.title = ShowAllData.userName + "_" + post.description;
        post.date = DateFormat.format("MMM dd yyyy", item.optLong("taken_at", 0L) * 1000L).toString();
        return post;
    }

    @SuppressLint("WrongConstant")
    public void showPage(final ArrayList<StatusInfo> posts, final String nextUrl) {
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
                mediaList.addAll(posts);
                pendingUrl = nextUrl;
                hasPending = nextUrl != null;
                emptyView.setVisibility(mediaList.isEmpty() ? View.VISIBLE : View.GONE);
                mediaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds the post to selectedList or removes it, and redraws its cell.
     */
    public void toggleItem(int position) {
        if (position < 0 || position >= mediaList.size()) {
            return;
        }
        StatusInfo post = mediaList.get(position);
        if (selectedList.contains(post)) {
            selectedList.remove(post);
            post.selected = false;
        } else {
            selectedList.add(post);
            post.selected = true;
        }
        mediaAdapter.notifyItemChanged(position);
    }

    // Leaves selection mode and downloads the selection, one post after another.
    @SuppressLint("WrongConstant")
    public void downloadSelected() {
        ArrayList<StatusInfo> list = new ArrayList<>(selectedList);
        isDownloadAll = false;
        selectionBar.setVisibility(View.GONE);
        for (int i = 0; i < mediaList.size(); i++) {
            mediaList.get(i).selected = false;
        }
        selectedList.clear();
        mediaAdapter.notifyDataSetChanged();
        downloadIds.clear();
        receivedCount = 0;
        downloadFlag = true;
        processItems(list, 0);
    }

    /**
     * Downloads items[index]. A video is saved straight from its url; an image or album asks the
     * post page for its largest display resource (MediaCallback saves it and calls index + 1).
     */
    public void processItems(ArrayList items, int index) {
        if (getActivity() == null || items == null || index >= items.size()) {
            downloadFlag = false;
            return;
        }
        StatusInfo post = (StatusInfo) items.get(index);
        if (post.video) {
            downloadMedia(post.url, post.title);
            processItems(items, index + 1);
            return;
        }
        client.newCall(new okhttp3.Request.Builder()
                .url("https://www.instagram.com/p/" + post.path + "/?__a=1")
                .build()).enqueue(new MediaCallback(this, post.url, post.title, items, index));
    }

    /**
     * Hands the url to the DownloadManager under Pictures, named after the post.
     */
    public void downloadMedia(String url, String title) {
        if (getActivity() == null || url == null || !url.startsWith("http")) {
            return;
        }
        InstagramSession.saveFile(getActivity(), url, title, downloadIds);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadSelected();
        }
    }

    /**
     * The posts grid: every cell is a media row (view type 22), with a play icon on videos and a
     * check while selected.
     */
    public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostHolder> {

        public class PostHolder extends RecyclerView.ViewHolder {
            public ImageView mediaView;
            public ImageView playIcon;
            public ImageView checkIcon;
            public TextView takenAtText;
            public View layer;
            public View layerNew;

            public PostHolder(View view) {
                super(view);
                mediaView = view.findViewById(R.id.iv_grid_media);
                playIcon = view.findViewById(R.id.iv_grid_play);
                checkIcon = view.findViewById(R.id.iv_grid_check);
                takenAtText = view.findViewById(R.id.taken_atTv);
                layer = view.findViewById(R.id.rlgrid_layer);
                layerNew = view.findViewById(R.id.rlgrid_layernew);
            }
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 22;
        }

        @Override
        public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.populargrid_row, parent, false);
            return new PostHolder(view);
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onBindViewHolder(PostHolder holder, int position) {
            StatusInfo post = mediaList.get(position);
            Glide.with(holder.mediaView.getContext()).load(post.thumbnail).into(holder.mediaView);
            holder.takenAtText.setText(post.date);
            holder.playIcon.setVisibility(post.video ? View.VISIBLE : View.GONE);
            holder.checkIcon.setVisibility(post.selected ? View.VISIBLE : View.INVISIBLE);
            holder.layer.setVisibility(post.selected ? View.VISIBLE : View.INVISIBLE);
            holder.layerNew.setVisibility(isDownloadAll ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
