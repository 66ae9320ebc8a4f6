/*
 * Turns one OkHttp response listing IGTV items into ParcelableStatus objects and puts them into
 * the given IgtvFragment's grid. Parsing runs on OkHttp's callback thread. show then posts to the
 * UI thread, where mediaList, the empty view and a new IgtvAdapter are set together. A network
 * failure takes the same path with an empty list.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.view.View;

import app.adapters.IgtvAdapter;
import app.model.ParcelableStatus;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the IGTV channel answer (items[]: id, code, title, taken_at,
 * image_versions2.candidates[0].url, video_versions[0].url) into the fragment's mediaList and
 * shows it in the grid; an empty channel shows no_storyfound.
 */
public class FeedCallback implements Callback {

    public final IgtvFragment fragment;

    public FeedCallback(IgtvFragment igtvFragment) {
        this.fragment = igtvFragment;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        // An empty list makes show reveal noStoryLayout, so a failed request looks like a channel
        // with no items.
        show(new ArrayList<ParcelableStatus>());
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        ArrayList<ParcelableStatus> list = new ArrayList<>();
        try {
            // An IOException while reading the body leaves onResponse before show, so the grid is
            // not updated. A missing "items" key throws JSONException and leads to an empty list
            // being shown.
            JSONArray items = new JSONObject(response.body().string()).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                ParcelableStatus status = new ParcelableStatus(1);
                // If an item has no image candidate, this throws and ends the loop; items parsed
                // before it are still shown.
                String imageUrl = item.getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                // The item id also serves as the download file name set below.
                status.description = item.getString("id");
                status.key = item.optString("code", "");
                status.title = item.optString("title", "");
                status.url = imageUrl;
                status.imageUrl = imageUrl;
                // The one image URL fills url, imageUrl, date and thumbnail alike.
                status.date = imageUrl;
                status.thumbnail = imageUrl;
                // Every IGTV item is a video; startDownload saves videoUrl as fileName.mp4.
                status.videoUrl = item.has("video_versions") ? item.getJSONArray("video_versions").getJSONObject(0).getString("url") : " ";
                status.size = "video";
                status.type = "video";
                status.fileName = status.description;
                // A missing taken_at passes 0 to formatPostTime.
                status.caption = this.fragment.formatPostTime(item.optLong("taken_at", 0L));
                list.add(status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        show(list);
    }

    // Shows the list on the UI thread, or no_storyfound when it is empty.
    public void show(final ArrayList<ParcelableStatus> list) {
        // Checked here before posting and again inside run, because the fragment can detach
        // between the two.
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            @SuppressLint("WrongConstant")
            public void run() {
                IgtvFragment fragment = FeedCallback.this.fragment;
                // recyclerView is null until the fragment's view exists, so a response arriving
                // earlier is dropped.
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.recyclerView == null) {
                    return;
                }
                fragment.mediaList = list;
                fragment.noStoryLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // A fresh adapter for each response wraps the same list just assigned to
                // mediaList.
                fragment.mediaAdapter = new IgtvAdapter(list, fragment);
                fragment.recyclerView.setAdapter(fragment.mediaAdapter);
            }
        });
    }
}
