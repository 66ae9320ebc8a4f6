/*
 * Handles SavedFeed's feed reply: a non-empty items array sends the raw body to parseFeed, and an
 * empty one shows the empty view.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedCallback implements Callback {

    public final SavedFeed feed;

    public FeedCallback(SavedFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onFailure(Call call, IOException e) {

        feed.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        if (response != null) {

            try {

                // The body is read once here, and the same string is reused for parseFeed.
                String responseData = response.body().string();
                System.out.println("reload_response-->" + responseData);

                JSONObject instagramResponse = new JSONObject(responseData);
                // The body is parsed whatever the HTTP status; no JSON object or no items array
                // throws JSONException, which is only printed and leaves the views as they are.
                JSONArray jsonArray = instagramResponse.getJSONArray("items");

                if (jsonArray.length() > 0) {

                    feed.parseFeed(responseData);

                } else {

                    // OkHttp calls onResponse on a background thread, so this view change goes
                    // through runOnUiThread, while parseFeed above is called directly on that
                    // thread.
                    feed.runOnUiThread(new Runnable() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void run() {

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
