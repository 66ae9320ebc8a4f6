/*
 * Loads a user's feed over HTTP on a background thread, parses each item into a FeedEntry, then on
 * the UI thread mixes in blank ad entries and hands the list to the grid adapter. onCreateView
 * must run first, because it reads the arguments, builds the adapter and starts loadFeed, whose
 * callbacks use loadingView and adapter. items is shared state: showEntries replaces it whole, and
 * both the adapter and ProfileItemClickListener read it by position. A failed request still
 * reaches showEntries, so the loading view is hidden and the grid is left empty.
 */
package app.adapters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import app.download2.AdsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A profile's feed (arguments USER_ID and full_name) in a three-column grid with a native ad row
 * every AdsHelper.adInterval items. A tap opens the album, video or image screen
 * (ProfileItemClickListener); ad rows are filled by ProfileAdLoadedListener.
 */
public class ProfileFragment extends Fragment {
    public Activity hostActivity;
    /**
     * Set to the same context as hostActivity; the rest of the code, including the click listener,
     * uses this field.
     */
    public Activity activity;
    /**
     * ProfileItemClickListener unregisters this receiver before opening an album, but only when it
     * is non-null.
     */
    public BroadcastReceiver receiver;
    public String fullName;
    public String userId;
    /**
     * Starts empty, so the grid shows no rows until the first load finishes.
     */
    public List<FeedEntry> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public View loadingView;
    public FeedEntryAdapter adapter;

    // One post of the feed; a null type marks an ad row.
    public static class FeedEntry {
        public String type;
        public String id;
        public String code;
        public String title;
        public String caption;
        public String imageUrl;
        public String videoUrl;
        public String profileUrl;
        public String userName;
        public String userId;
        public String takenAt;
        /**
         * height is an int, while width is kept as a string that ProfileItemClickListener turns
         * back into a number with Integer.parseInt.
         */
        public int height;
        public String width;
        public String originalHeight;
        public String originalWidth;
    }

    public class NativeAdHolder extends RecyclerView.ViewHolder {
        public ViewGroup adContainer;

        public NativeAdHolder(View view) {
            super(view);
            adContainer = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        }
    }

    public class EntryHolder extends RecyclerView.ViewHolder {
        public ImageView mediaView;
        public ImageView playIcon;
        public TextView takenAtText;

        public EntryHolder(View view) {
            super(view);
            mediaView = view.findViewById(R.id.iv_grid_media);
            playIcon = view.findViewById(R.id.iv_grid_play);
            takenAtText = view.findViewById(R.id.taken_atTv);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        hostActivity = (Activity) context;
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_feed, container, false);
        recyclerView = view.findViewById(R.id.profile_recycler);
        loadingView = view.findViewById(R.id.profile_loading);
        // Without arguments, userId stays null and loadFeed returns at once, so the grid stays
        // empty.
        if (getArguments() != null) {
            userId = getArguments().getString("USER_ID");
            fullName = getArguments().getString("full_name");
        }
        adapter = new FeedEntryAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Posts (type 22) take one of the three columns, and ad rows take all three. For
                // example, an ad at position 0 fills a row by itself, and the posts after it sit
                // three to a row.
                return adapter.getItemViewType(position) != 22 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadFeed();
        return view;
    }

    /**
     * GET https://i.instagram.com/api/v1/feed/user/{USER_ID}/: items[] with id, code, media_type
     * (1 image, 2 video, 8 album), taken_at, caption.text, user{pk, username, profile_pic_url},
     * image_versions2.candidates[0]{url, width, height}, original_width/original_height and
     * video_versions[0].url.
     */
    public void loadFeed() {
        if (userId == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        // enqueue runs the callbacks on OkHttp's background thread, which is why showEntries
        // switches to the UI thread.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://i.instagram.com/api/v1/feed/user/" + userId + "/")
                .header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)")
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                showEntries(new ArrayList<FeedEntry>());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                ArrayList<FeedEntry> entries = new ArrayList<>();
                try {
                    // A JSONException stops the loop, and the entries parsed before it are still
                    // shown.
                    JSONArray array = new JSONObject(response.body().string()).getJSONArray("items");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // For albums, the thumbnail is the first candidate of the first carousel
                        // child. Otherwise it is the item's own first candidate.
                        JSONObject candidate = (item.has("carousel_media") ? item.getJSONArray("carousel_media").getJSONObject(0) : item)
                                .getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0);
                        JSONObject user = item.optJSONObject("user");
                        JSONObject caption = item.optJSONObject("caption");
                        int mediaType = item.optInt("media_type", 1);
                        FeedEntry entry = new FeedEntry();
                        // media_type 8 maps to album and 2 to video. Any other value, or a missing
                        // one (default 1), maps to image.
                        entry.type = mediaType == 8 ? "album" : mediaType == 2 ? "video" : "image";
                        entry.id = item.getString("id");
                        entry.code = item.optString("code", "");
                        entry.title = caption == null ? "" : caption.optString("text", "");
                        entry.caption = entry.title;
                        entry.imageUrl = candidate.getString("url");
                        entry.height = candidate.optInt("height", 0);
                        entry.width = String.valueOf(candidate.optInt("width", 0));
                        entry.originalHeight = item.optString("original_height", "0");
                        entry.originalWidth = item.optString("original_width", "0");
                        entry.videoUrl = item.has("video_versions") ? item.getJSONArray("video_versions").getJSONObject(0).getString("url") : "";
                        entry.takenAt = item.optString("taken_at", "");
                        // Falls back to the fragment's own userId when the item has no user or no
                        // pk.
                        entry.userId = user == null ? userId : user.optString("pk", userId);
                        entry.userName = user == null ? "" : user.optString("username", "");
                        entry.profileUrl = user == null ? "" : user.optString("profile_pic_url", "");
                        entries.add(entry);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showEntries(entries);
            }
        });
    }

    // Shows the entries with an ad row (null type) before every adInterval posts.
    public void showEntries(final ArrayList<FeedEntry> entries) {
        // If activity is null, nothing is posted, and the loading view stays visible.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                // The list grows while the loop runs, and the step of adInterval+1 skips the new
                // ad plus adInterval posts. With an adInterval of 4 and six posts, an ad goes in
                // at 0, then at 5, giving A P1 P2 P3 P4 A P5 P6. The loop then stops at 10. An
                // empty list gets no ad.
                for (int i = 0; i < entries.size(); i += AdsHelper.adInterval + 1) {
                    entries.add(i, new FeedEntry());
                }
                // The list is swapped on the UI thread, so the adapter never reads it while it is
                // being changed.
                items = entries;
                adapter.notifyDataSetChanged();
            }
        });
    }

    public class FeedEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        // 22 is a post, 11 an ad row.
        @Override
        public int getItemViewType(int position) {
            // Ad entries come from new FeedEntry() in showEntries, so their type is null.
            return items.get(position).type != null ? 22 : 11;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 22) {
                return new EntryHolder(inflater.inflate(R.layout.populargrid_row, parent, false));
            }
            // Every type other than 22 gets the ad layout.
            return new NativeAdHolder(inflater.inflate(R.layout.custom_ad_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof EntryHolder) {
                EntryHolder entryHolder = (EntryHolder) holder;
                FeedEntry entry = items.get(position);
                // Glide loads the image asynchronously into the recycled view.
                Glide.with(entryHolder.mediaView.getContext()).load(entry.imageUrl).into(entryHolder.mediaView);
                entryHolder.takenAtText.setText(entry.userName);
                // type is non-null here, because only entries with a type are given type 22 and so
                // bind to an EntryHolder.
                entryHolder.playIcon.setVisibility(entry.type.equalsIgnoreCase("video") ? View.VISIBLE : View.GONE);
                // A new listener is created on each bind and keeps this position. It looks the
                // item up in items when tapped, so it uses whatever list is current at that
                // moment.
                entryHolder.itemView.setOnClickListener(new ProfileItemClickListener(ProfileFragment.this, position));
                return;
            }
            // The ad unit id is the adsId value of the NATIVE1 map; without it the row stays empty.
            Object map = SplashActivity.adsCache.get("NATIVE1");
            // instanceof is false for null, so a missing NATIVE1 entry means no ad is requested.
            if (map instanceof Map) {
                // A new loader is built on every bind, so a recycled ad row requests another ad
                // each time it is shown.
                new AdLoader.Builder(activity, AdsHelper.getValue("adsId", (Map) map))
                        .forNativeAd(new ProfileAdLoadedListener(ProfileFragment.this, (NativeAdHolder) holder))
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
