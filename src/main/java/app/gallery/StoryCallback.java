/*
 * Handles the OkHttp reply to a StoryFragment's highlight request on a background thread. The body
 * is parsed as JSON, and each entry of its tray array becomes one LinkRecord in the fragment's
 * highlightList, holding the entry's cover image URL, title and id. The response is then closed
 * and work moves to the UI thread, where a non-empty list becomes a new HighlightAdapter on
 * highlightRecycler, with the fragment as item listener. A network failure only hides the loading
 * view.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import app.adapters.HighlightAdapter;
import app.model.LinkRecord;

import com.vellarex.statusdownloader.Activity.ShowAllData;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryCallback implements Callback {

    public final StoryFragment fragment;


    public StoryCallback(StoryFragment storyFragment) {
        this.fragment = storyFragment;
    }

    /**
     * On network failure the loading view is hidden (INVISIBLE).
     */
    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        // Nothing is posted once the fragment has no activity, since the UI thread is reached
        // through it.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                @SuppressLint("WrongConstant")
                public void run() {
                    StoryCallback.this.fragment.loadingView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        // Parsing is skipped when the fragment is detached, its activity is finishing, or there is
        // no response. The UI step below still runs if an activity exists.
        if (!(this.fragment.getActivity() == null || response == null || this.fragment.getActivity().isFinishing())) {
            // A fresh list replaces the old one before parsing, so a JSON error partway through
            // leaves only the entries read before it.
            this.fragment.highlightList = new ArrayList<>();
            try {
                String body = response.body().string();
                System.out.println("Height story_response-->" + body);
                JSONArray tray = new JSONObject(body).getJSONArray("tray");
                for (int i = 0; i < tray.length(); i++) {
                    JSONObject item = tray.getJSONObject(i);
                    JSONObject user = item.getJSONObject("user");
                    // Each entry needs cover_media.cropped_image_version.url, title, user,
                    // latest_reel_media and id. If any one is missing, the catch below ends the
                    // whole loop.
                    String coverUrl = item.getJSONObject("cover_media").getJSONObject("cropped_image_version").getString("url");
                    String title = tray.getJSONObject(i).getString("title");
                    user.getString("username");
                    String latestReelMedia = tray.getJSONObject(i).getString("latest_reel_media");
                    String id = tray.getJSONObject(i).getString("id");
                    System.out.println("latest_reel_media :" + latestReelMedia);
                    LinkRecord linkRecord = new LinkRecord();
                    linkRecord.path = coverUrl;
                    linkRecord.mimeType = title;
                    linkRecord.name = id;
                    // HorizontalListView reads the same three values as id, profileCover and title.
                    linkRecord.id = id;
                    linkRecord.profileCover = coverUrl;
                    linkRecord.title = title;
                    ArrayList<LinkRecord> records = this.fragment.highlightList;
                    if (records != null) {
                        records.add(linkRecord);
                    }
                }
            } catch (JSONException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("JSONException :");
                sb.append(e.toString());
                System.out.println(sb.toString());
                e.printStackTrace();
            }
        }
        if (response != null) {
            response.close();
        }
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    StoryFragment fragment = StoryCallback.this.fragment;
                    // Checked again on the UI thread, because the activity may finish after the
                    // task is posted.
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        ArrayList<LinkRecord> records = fragment.highlightList;
                        // With an empty or unset list the current adapter stays, so a reply with
                        // no tray entries leaves old highlights shown.
                        if (records != null && records.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("");
                            sb.append(fragment.highlightList.size());
                            Log.e("HeighlightSize--)", sb.toString());
                            // The activity is cast to ShowAllData, so any other host activity
                            // throws ClassCastException here.
                            fragment.highlightAdapter = new HighlightAdapter(fragment.highlightList, (ShowAllData) fragment.getActivity());
                            fragment.highlightRecycler.setAdapter(StoryCallback.this.fragment.highlightAdapter);
                            fragment.highlightRecycler.itemListener = fragment;
                        }
                    }
                }
            });
        }
    }
}
