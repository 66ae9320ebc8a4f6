/*
 * Handles the reply to one story's detail request and keeps a one-after-another download chain
 * going. On a successful body it takes the src of the last display_resources entry as the download
 * address, or falls back to displayUrl. On an HTTP error or an I/O failure it uses displayUrl
 * directly. In each case it stores the address in the viewer's highlightDownloadUrl and, on the UI
 * thread, calls download with it and url, then download_story for position + 1. The exception is a
 * finishing viewer: then nothing is downloaded, the chain stops, and only a connectivity toast may
 * appear.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp callback that reads the full-size story media URL from the response, downloads it and
 * then goes on with the next story of the list.
 */
public class StoryDownloadCallback implements okhttp3.Callback {

    /**
     * The viewer that drives the chain; its highlightDownloadUrl field is shared state, written
     * here before each download.
     */
    public final HeighLightStory_shower storyShower;

    /**
     * Fallback address, used whenever the reply gives no usable display_resources or the request
     * fails.
     */
    public final String displayUrl;

    /**
     * Passed unchanged as the second argument of every download call made here.
     */
    public final String url;

    /**
     * The stories being walked; it goes back to download_story unchanged, together with the next
     * index.
     */
    public final ArrayList list;

    public final int position;

    /**
     * position is the index of the current story in list. Every completed branch goes on with
     * download_story(list, position + 1), so stories are downloaded one after another.
     */
    public StoryDownloadCallback(HeighLightStory_shower storyShower, String displayUrl, String url, ArrayList list, int position) {
        this.storyShower = storyShower;
        this.displayUrl = displayUrl;
        this.url = url;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // The message is read here on the network thread, before the switch to the UI thread where
        // the download and the next step run.
        String message = e.getMessage();
        this.storyShower.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrintStream printStream = System.out;
                AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("onFailure : "), message, printStream);
                // The field is written and read back in the same UI-thread run, so download
                // receives displayUrl.
                StoryDownloadCallback.this.storyShower.highlightDownloadUrl = StoryDownloadCallback.this.displayUrl;
                HeighLightStory_shower heighLightStory_shower = StoryDownloadCallback.this.storyShower;
                heighLightStory_shower.download(storyShower.highlightDownloadUrl, url);
                storyShower.download_story(list, (position) + 1);
            }
        });
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        storyShower.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so this is the only read the body
            // allows.
            String body = new String(response.body().string());
            AdViewUtils.printConcat("response fullversion = :", body, System.out);
            try {
                // When the viewer is finishing, parsing is skipped. Control falls to the
                // connectivity check below, which neither downloads nor advances the chain.
                if (!this.storyShower.isFinishing()) {
                    JSONObject json = new JSONObject(new String(body));
                    JSONObject graphql;
                    JSONObject media;
                    JSONArray resources;
                    // This needs graphql.shortcode_media.display_resources with at least one
                    // entry. If any level is missing, displayUrl becomes the
                    // download URL.
                    if (json.has("graphql")
                            && (graphql = json.getJSONObject("graphql")).has("shortcode_media")
                            && (media = graphql.getJSONObject("shortcode_media")).has("display_resources")
                            && (resources = media.getJSONArray("display_resources")).length() > 0) {
                        // length - 1 picks the last entry: with three resources at indexes 0, 1
                        // and 2, the src of index 2 is used.
                        JSONObject lastResource = resources.getJSONObject(resources.length() - 1);
                        HeighLightStory_shower heighLightStory_shower = this.storyShower;
                        heighLightStory_shower.highlightDownloadUrl = lastResource.getString("src");
                        System.out.println("download_url : " + this.storyShower.highlightDownloadUrl);
                    } else {
                        this.storyShower.highlightDownloadUrl = this.displayUrl;
                    }
                    // The download and the next chain step are posted to the UI thread after
                    // highlightDownloadUrl has been assigned above.
                    this.storyShower.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HeighLightStory_shower heighLightStory_shower2 = StoryDownloadCallback.this.storyShower;
                            heighLightStory_shower2.download(storyShower.highlightDownloadUrl, url);
                            PrintStream printStream = System.out;
                            AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("download_url 1281 : "), storyShower.highlightDownloadUrl, printStream);
                            storyShower.download_story(list, (position) + 1);
                        }
                    });
                    // This print runs right after posting, so it may appear before the posted
                    // download has run.
                    System.out.println("display_url : " + this.storyShower.highlightDownloadUrl);
                    return;
                }
                // Reached only when the viewer is finishing; this branch ends the chain.
                this.storyShower.runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint({"WrongConstant"})
                    public void run() {
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) StoryDownloadCallback.this.storyShower
                                .getSystemService("connectivity")).getActiveNetworkInfo();
                        boolean connected = false;
                        // A null activeNetworkInfo counts as not connected, so the toast is shown.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            connected = true;
                        }
                        if (!connected) {
                            AppCompatActivity activity = StoryDownloadCallback.this.storyShower;
                            if (activity != null) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                // A malformed JSON body is handled as a network failure: displayUrl is downloaded
                // and the chain moves on.
                e.printStackTrace();
                onFailure(call, new IOException(e));
            }
        } else {
            // The error body is never read, so the response is closed here to release its
            // connection.
            response.close();
            this.storyShower.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // In this branch displayUrl is passed as the URL, and the
                    // chain still moves on to the next story.
                    HeighLightStory_shower heighLightStory_shower2 = StoryDownloadCallback.this.storyShower;
                    heighLightStory_shower2.highlightDownloadUrl = displayUrl;
                    heighLightStory_shower2.download(displayUrl, url);
                    PrintStream printStream = System.out;
                    AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("download_url 1307 : "), storyShower.highlightDownloadUrl, printStream);
                    storyShower.download_story(list, (position) + 1);
                }
            });
        }
    }
}
