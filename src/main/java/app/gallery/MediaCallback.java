/*
 * Handles the reply to one lookup in a chain that walks a list of items. If the JSON reply has
 * graphql.shortcode_media.display_resources, the src of its last entry becomes the fragment's
 * downloadUrl, and otherwise defaultUrl is used. Once the URL is settled, a runnable on the UI
 * thread calls downloadMedia with downloadUrl and title, then calls processItems for the item at
 * index + 1, which moves the chain forward one step. A finishing activity can only get a toast,
 * and a missing activity gets nothing. OkHttp runs these callbacks off the main thread, so UI work
 * is posted with runOnUiThread. The fragment's downloadUrl field is shared state: it is written
 * here and read again inside the posted runnables.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaCallback implements okhttp3.Callback {
    public final DownloadFragment fragment;
    public final String defaultUrl;
    public final String title;
    public final ArrayList items;
    /**
     * Position of the current item within items. Every path that continues the chain passes index
     * + 1 to processItems.
     */
    public final int index;

    public MediaCallback(DownloadFragment downloadFragment, String defaultUrl, String title, ArrayList items, int index) {
        this.fragment = downloadFragment;
        this.defaultUrl = defaultUrl;
        this.title = title;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException ex) {
        // The message is read on the network thread and captured by the runnable for the log line.
        String message = ex.getMessage();
        // With no activity nothing is posted, so neither downloadMedia nor processItems runs and
        // the chain ends at this item.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrintStream out = System.out;
                    AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("onFailure : "), message, out);
                    // The assignment stores defaultUrl in the fragment's downloadUrl and passes
                    // that same value on, so the fallback file is still downloaded after a network
                    // error.
                    MediaCallback.this.fragment.downloadMedia(MediaCallback.this.fragment.downloadUrl = MediaCallback.this.defaultUrl, MediaCallback.this.title);
                    MediaCallback.this.fragment.processItems(MediaCallback.this.items, MediaCallback.this.index + 1);
                }
            });
        }

    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        // When isSuccessful() is false, the else branch downloads defaultUrl and moves on to the
        // next item.
        if (response.isSuccessful()) {
            // string() reads the whole body into memory and closes it, so this branch needs no
            // separate close.
            String responseStr = response.body().string();
            AdViewUtils.printConcat("response fullversion = :", responseStr, System.out);

            try {
                // If getActivity() is null or finishing, nothing is downloaded and processItems is not
                // called here.
                if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    DownloadFragment target;
                    int length;
                    // Take the src of the last display resource, otherwise fall back to the default URL
                    if (jsonObject.has("graphql")) {
                        JSONObject graphqlObject = jsonObject.getJSONObject("graphql");
                        if (graphqlObject.has("shortcode_media")) {
                            JSONObject shortcodeMedia = graphqlObject.getJSONObject("shortcode_media");
                            if (shortcodeMedia.has("display_resources")) {
                                JSONArray displayResources = shortcodeMedia.getJSONArray("display_resources");
                                length = displayResources.length();
                                if (length > 0) {
                                    // The last entry is taken. With three display resources,
                                    // length becomes 2 and getJSONObject(2) is read.
                                    length = displayResources.length() - 1;
                                    JSONObject lastResource = displayResources.getJSONObject(length);
                                    this.fragment.downloadUrl = lastResource.getString("src");
                                    System.out.println("download_url : " + this.fragment.downloadUrl);
                                } else {
                                    // Each of the four else branches writes the same default.
                                    // Together they cover an empty array and a missing
                                    // display_resources, shortcode_media or graphql key.
                                    target = this.fragment;
                                    target.downloadUrl = this.defaultUrl;
                                }
                            } else {
                                target = this.fragment;
                                target.downloadUrl = this.defaultUrl;
                            }
                        } else {
                            target = this.fragment;
                            target.downloadUrl = this.defaultUrl;
                        }
                    } else {
                        target = this.fragment;
                        target.downloadUrl = this.defaultUrl;
                    }
                    // getActivity() is read again here, because the parse above ran on the network
                    // thread and the activity may no longer be attached.
                    if (this.fragment.getActivity() != null) {
                        this.fragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // downloadUrl is read from the field when the runnable runs on the
                                // UI thread, not captured when it was posted.
                                MediaCallback.this.fragment.downloadMedia(MediaCallback.this.fragment.downloadUrl, MediaCallback.this.title);
                                PrintStream out = System.out;
                                AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("download_url 1281 : "), MediaCallback.this.fragment.downloadUrl, out);
                                MediaCallback.this.fragment.processItems(MediaCallback.this.items, MediaCallback.this.index + 1);
                            }
                        });
                    }
                    // This log runs on the network thread and can print before the posted download
                    // starts.
                    PrintStream out = System.out;
                    String currentUrl = this.fragment.downloadUrl;
                    String displayMessage = "display_url : " + currentUrl;
                    out.println(displayMessage);
                } else if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint({"WrongConstant"})
                        public void run() {
                            // Reached only when getActivity() is non-null but finishing. A toast shows only
                            // when the network is unavailable.
                            if (!MediaCallback.this.fragment.isNetworkAvailable() && MediaCallback.this.fragment.getActivity() != null) {
                                Toast.makeText(MediaCallback.this.fragment.getActivity(), MediaCallback.this.fragment.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
            } catch (JSONException e) {
                // onFailure is called directly on this network thread. It posts its own runnable,
                // so the fallback still runs on the UI thread.
                e.printStackTrace();
                // An unreadable answer, or a last display resource without src, downloads defaultUrl
                // and moves on to the next item, as a failed request does.
                onFailure(call, new IOException(e));
            }

        } else {
            // This branch never reads the body, so the response is closed explicitly to release
            // the connection.
            response.close();
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same fallback as onFailure, without the log line.
                        DownloadFragment target = MediaCallback.this.fragment;
                        MediaCallback.this.fragment.downloadUrl = MediaCallback.this.defaultUrl;
                        target.downloadMedia(MediaCallback.this.fragment.downloadUrl, MediaCallback.this.title);
                        MediaCallback.this.fragment.processItems(MediaCallback.this.items, MediaCallback.this.index + 1);
                    }
                });
            }
        }
    }
}
