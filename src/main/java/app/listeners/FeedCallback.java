package app.listeners;

import android.annotation.SuppressLint;

import com.vellarex.statusdownloader.Activity.SavedFeed;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedCallback implements k.g_2 {

    public final SavedFeed feed;

    public FeedCallback(SavedFeed feed) {
        this.feed = feed;
    }

    /**
     * A failed call only posts an empty Runnable to the UI thread, so nothing on screen changes.
     */
    @Override
    public void d(k.f_2 call, IOException e) {

        feed.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    @Override
    public void c(k.f_2 call, k.l0 response) throws IOException {

        // A null response only prints a line and leaves the screen as it was.
        if (response != null) {

            try {

                String responseData = response.r.Z();
                System.out.println("reload_response-->" + responseData);

                JSONObject instagramResponse = new JSONObject(responseData);
                JSONArray jsonArray = instagramResponse.getJSONArray("items");

                // A non-empty items array passes the raw text to parseFeed; an empty one shows
                // emptyView, on the UI thread.
                if (jsonArray.length() > 0) {

                    feed.parseFeed(responseData);

                } else {

                    feed.runOnUiThread(new Runnable() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void run() {

                            feed.emptyView.setVisibility(0);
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
