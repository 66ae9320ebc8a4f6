/*
 * Handles the OkHttp reply for one item of a sequential download chain. It reads a JSON post
 * description, picks the URL to save, starts that download and asks the feed for the next item.
 * Network failure, a non-success status, missing JSON keys and parse errors all fall back to
 * defaultUrl. OkHttp delivers these callbacks off the UI thread, so work that touches the activity
 * is posted with runOnUiThread.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.ads.util.AdViewUtils;

import com.vellarex.statusdownloader.Activity.SavedFeed;
import com.vellarex.statusdownloader.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedDownloadCallback implements Callback {

    public final SavedFeed feed;
    /**
     * URL saved whenever the reply yields no usable src.
     */
    public final String defaultUrl;
    public final String caption;
    /**
     * Passed back unchanged to downloadNext so the feed can continue with the same list.
     */
    public final ArrayList items;
    /**
     * Index of this item; the next step receives position + 1, so an item at 4 hands on 5.
     */
    public final int position;

    public FeedDownloadCallback(SavedFeed feed, String defaultUrl, String title,
                                ArrayList items, int position) {
        this.feed = feed;
        this.defaultUrl = defaultUrl;
        this.caption = title;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Captured here because the posted runnable runs later, outside this method.
        final String message = e.getMessage();
        feed.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("onFailure : "), message, System.out);
                // Set before startDownload so the feed's field matches the URL actually being
                // saved.
                feed.downloadUrl = defaultUrl;
                feed.startDownload(defaultUrl, caption);
                feed.downloadNext(items, position + 1);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response r) throws IOException {
        feed.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        if (r.isSuccessful()) {

            // string() reads the whole body and closes it, so the body cannot be read a second
            // time.
            String response = r.body().string();
            AdViewUtils.printConcat("response fullversion = :", response, System.out);

            JSONObject json = null; //convert string to json object
            try {
                // On this path no download starts and downloadNext is not called, so later items
                // are not started; at most a no-connection toast shows.
                if (!feed.isFinishing()) { //if activity destroyed it will not update ui
                    json = new JSONObject(response);
                    // Walks graphql → shortcode_media → display_resources; a missing key at any
                    // level falls back to defaultUrl.
                    if (json.has("graphql")) {

                        JSONObject graphqlObject = json.getJSONObject("graphql");
                        if (graphqlObject.has("shortcode_media")) {
                            JSONObject shortcodeMediaObject = graphqlObject.getJSONObject("shortcode_media");
                            if (shortcodeMediaObject.has("display_resources")) {
                                JSONArray displayResources = shortcodeMediaObject.getJSONArray("display_resources");
                                if (displayResources.length() > 0) {
                                    // Takes the last entry of the array: with three resources this
                                    // reads index 2. A missing "src" throws JSONException and is
                                    // caught below.
                                    JSONObject lastResource = displayResources.getJSONObject(displayResources.length() - 1);
                                    // Written on the callback thread and read later inside the
                                    // runnable posted below.
                                    feed.downloadUrl = lastResource.getString("src");
                                    System.out.println("download_url : " + feed.downloadUrl);
                                } else {
                                    feed.downloadUrl = defaultUrl;
                                }
                            } else {
                                feed.downloadUrl = defaultUrl;
                            }
                        } else {
                            feed.downloadUrl = defaultUrl;
                        }
                    } else {
                        feed.downloadUrl = defaultUrl;
                    }
                    // Posted so that startDownload and downloadNext run on the UI thread.
                    feed.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            feed.startDownload(feed.downloadUrl, caption);
                            AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("download_url 1281 : "), feed.downloadUrl, System.out);
                            feed.downloadNext(items, position + 1);
                        }
                    });
                    System.out.println("display_url : " + feed.downloadUrl);
                } else {
                    feed.runOnUiThread(new Runnable() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void run() {
                            boolean isConnected = false;
                            ConnectivityManager connectivityManager =
                                    (ConnectivityManager) feed.getSystemService(Context.CONNECTIVITY_SERVICE);

                            // getActiveNetworkInfo() returns null when no network is active, which
                            // counts as disconnected.
                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                            if (!isConnected) {
                                if (feed != null) {
                                    Toast.makeText(feed, feed.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                // On a JSONException the item downloads from defaultUrl and the chain advances, as
                // on an IOException.
                e.printStackTrace();
                onFailure(call, new IOException(e));
            }
        } else {
            // The body is not read on this path, so it is closed explicitly.
            r.close();
            // When r.isSuccessful() is false, the item downloads from defaultUrl and the chain advances, as
            // in onFailure.
            feed.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    feed.downloadUrl = defaultUrl;
                    feed.startDownload(defaultUrl, caption);
                    AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("download_url 1307 : "), feed.downloadUrl, System.out);
                    feed.downloadNext(items, position + 1);

                }
            });
        }

    }
}
