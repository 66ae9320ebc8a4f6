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

    public final HeighLightStory_shower storyShower;

    public final String displayUrl;

    public final String url;

    public final ArrayList list;

    public final int i;

    /**
     * i is the position of the current story in list. Every completed branch goes on with
     * download_story(list, i + 1), so stories are downloaded one after another.
     */
    public StoryDownloadCallback(HeighLightStory_shower heighLightStory_shower, String displayUrl, String url, ArrayList list, int i) {
        this.storyShower = heighLightStory_shower;
        this.displayUrl = displayUrl;
        this.url = url;
        this.list = list;
        this.i = i;
    }

    /**
     * On a network failure the story is still downloaded from displayUrl and the chain moves on.
     * One failed request does not stop the remaining stories.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException iOException) {
        String message = iOException.getMessage();
        // Activity methods and the next download are posted to the UI thread instead of running on
        // the callback's thread.
        this.storyShower.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrintStream printStream = System.out;
                AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("onFailure : "), message, printStream);
                StoryDownloadCallback.this.storyShower.highlightDownloadUrl = StoryDownloadCallback.this.displayUrl;
                HeighLightStory_shower heighLightStory_shower = StoryDownloadCallback.this.storyShower;
                heighLightStory_shower.download(storyShower.highlightDownloadUrl, url);
                storyShower.download_story(list, (i) + 1);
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
            String str = new String(response.body().string());
            AdViewUtils.printConcat("response fullversion = :", str, System.out);
            try {
                // If the activity is finishing, no download starts and the chain stops at this
                // story. At most a no-connection toast is shown.
                if (!this.storyShower.isFinishing()) {
                    JSONObject jSONObject = new JSONObject(new String(str));
                    JSONObject jSONObject2;
                    JSONObject jSONObject3;
                    JSONArray jSONArray;
                    // This needs graphql.shortcode_media.display_resources with at least one
                    // entry. If any level is missing, displayUrl becomes the
                    // download URL.
                    if (jSONObject.has("graphql")
                            && (jSONObject2 = jSONObject.getJSONObject("graphql")).has("shortcode_media")
                            && (jSONObject3 = jSONObject2.getJSONObject("shortcode_media")).has("display_resources")
                            && (jSONArray = jSONObject3.getJSONArray("display_resources")).length() > 0) {
                        // The last entry is taken as the full-size source. For example, with 3
                        // entries index 2 is used.
                        JSONObject jSONObject4 = jSONArray.getJSONObject(jSONArray.length() - 1);
                        HeighLightStory_shower heighLightStory_shower = this.storyShower;
                        heighLightStory_shower.highlightDownloadUrl = jSONObject4.getString("src");
                        System.out.println("download_url : " + this.storyShower.highlightDownloadUrl);
                    } else {
                        this.storyShower.highlightDownloadUrl = this.displayUrl;
                    }
                    this.storyShower.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HeighLightStory_shower heighLightStory_shower2 = StoryDownloadCallback.this.storyShower;
                            heighLightStory_shower2.download(storyShower.highlightDownloadUrl, url);
                            PrintStream printStream2 = System.out;
                            AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("download_url 1281 : "), storyShower.highlightDownloadUrl, printStream2);
                            storyShower.download_story(list, (i) + 1);
                        }
                    });
                    System.out.println("display_url : " + this.storyShower.highlightDownloadUrl);
                    // The return skips the finishing branch below. The download itself runs later
                    // on the UI thread.
                    return;
                }
                this.storyShower.runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint({"WrongConstant"})
                    public void run() {
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) StoryDownloadCallback.this.storyShower
                                .getSystemService("connectivity")).getActiveNetworkInfo();
                        boolean connected = false;
                        // A null NetworkInfo counts as not connected.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            connected = true;
                        }
                        if (!connected) {
                            AppCompatActivity activity = StoryDownloadCallback.this.storyShower;
                            if (activity != null) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection), 0).show();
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
            response.close();
            this.storyShower.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // In this branch displayUrl is passed as the URL, and the
                    // chain still moves on to the next story.
                    HeighLightStory_shower heighLightStory_shower2 = StoryDownloadCallback.this.storyShower;
                    heighLightStory_shower2.highlightDownloadUrl = displayUrl;
                    heighLightStory_shower2.download(displayUrl, url);
                    PrintStream printStream3 = System.out;
                    AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("download_url 1307 : "), storyShower.highlightDownloadUrl, printStream3);
                    storyShower.download_story(list, (i) + 1);
                }
            });
        }
    }
}
