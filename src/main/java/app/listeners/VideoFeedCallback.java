/*
 * Receives the reply to a feed listing request and stores the raw body on the feed. It then either
 * hands the body to loadFeedItems or, when the items array is empty, shows the empty view. A
 * network failure only hides the progress bar.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFeedCallback implements okhttp3.Callback {

    public final SavedFeed feed;

    public VideoFeedCallback(SavedFeed savedFeed) {
        feed = savedFeed;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // OkHttp runs this callback off the UI thread, so the view change is posted.
        feed.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                feed.progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response != null) {
            JSONObject obj;
            try {
                String vidfeed_response = response.body().string();
                // The body is stored before any parsing, so a malformed body is stored too.
                feed.storeResponse(vidfeed_response);
                System.out.println("vidfeed_response-->" + vidfeed_response);

                obj = new JSONObject(vidfeed_response);
                // A missing "items" key or invalid JSON throws JSONException, caught below, and
                // the progress bar stays visible.
                if (obj.getJSONArray("items").length() > 0) {
                    // Called directly on the callback thread, not posted to the UI thread.
                    feed.loadFeedItems(vidfeed_response);
                } else {
                    feed.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            feed.progressBar.setVisibility(View.INVISIBLE);
                            feed.emptyView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("No response :");
        }

    }
}
