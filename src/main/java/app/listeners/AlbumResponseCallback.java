/*
 * Handles the HTTP reply for an album post: it reads the body into the activity, parses the JSON
 * into AlbumItem entries in activity.albumItems, and then posts AlbumListSetupTask to the UI
 * thread to show them. OkHttp runs these callbacks off the main thread, so view work goes through
 * runOnUiThread. After a failed request, or when parsing throws a JSON error, the setup task still
 * runs, with no items or only those parsed so far. Each item copies namePart, albumLabel and a
 * formatted date from the activity, which are read at parse time.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.AlbumActivity;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.util.AdViewUtils;
import app.model.AlbumItem;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AlbumResponseCallback implements Callback {
    public final AlbumActivity activity;

    public AlbumResponseCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // The list is set up empty, so the empty view replaces the loading view.
        activity.runOnUiThread(new AlbumListSetupTask(activity));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        activity.runOnUiThread(NoOpRunnable.instance);
        // string() reads the whole body into memory and can be called only once per response, so
        // the text is kept on the activity.
        activity.responseBody = response.body().string();
        PrintStream printStream = System.out;
        AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("album response = :"), activity.responseBody, printStream);
        // Nothing is parsed or shown once the activity is finishing.
        if (activity.responseBody != null && !activity.isFinishing()) {
            AlbumActivity context = activity;
            final String responseBody = context.responseBody;
            // The list is replaced before parsing, so items from an earlier response never mix
            // with these.
            context.albumItems = new ArrayList<>();
            AdViewUtils.printConcat("response fullversion = :", responseBody, System.out);
            if (responseBody != null) {
                try {
                    if (!context.isFinishing()) {
                        JSONObject root = new JSONObject(responseBody);
                        if (root.has("graphql")) {
                            JSONObject graphql = root.getJSONObject("graphql");
                            if (graphql.has("shortcode_media")) {
                                JSONObject media = graphql.getJSONObject("shortcode_media");
                                // The value is unused; if the key is missing, getString throws and
                                // the catch ends parsing.
                                media.getString("edge_media_to_caption");
                                if (media.has("edge_sidecar_to_children")) {
                                    JSONObject sidecar = media.getJSONObject("edge_sidecar_to_children");
                                    if (sidecar.has("edges")) {
                                        JSONArray edges = sidecar.getJSONArray("edges");
                                        System.out.println("edges : " + edges.length() + ":::::" + edges);
                                        // Each child edge becomes one item, in the order the array
                                        // gives them.
                                        for (int i = 0; i < edges.length(); i++) {
                                            JSONObject edge = edges.getJSONObject(i);
                                            AlbumItem item = new AlbumItem();
                                            // An edge without a node is still added, as an
                                            // AlbumItem with no fields set.
                                            if (edge.has("node")) {
                                                // timestamp is a long kept as text; it is parsed and
                                                // formatted again for each node, so every item gets
                                                // the same date.
                                                long time = Long.parseLong(context.timestamp);
                                                StringBuilder sb = new StringBuilder();
                                                sb.append("dateString : ");
                                                sb.append(context.formatDate(time));
                                                System.out.println(sb);
                                                String dateText = context.formatDate(time);
                                                JSONObject node = edge.getJSONObject("node");
                                                String id = node.getString("id");
                                                // For example, with namePart "_x" and id "17",
                                                // position 1 gives "_x17" and position 2 gives
                                                // "17_x".
                                                int position = context.namePosition;
                                                // namePosition 0: id only, 1: name part before id, otherwise after it
                                                String fileName = position == 0 ? id : position == 1
                                                        ? context.namePart + id : id + context.namePart;
                                                // Type matching ignores case; any other type takes
                                                // the image branch below.
                                                if (node.getString("__typename").equalsIgnoreCase("GraphVideo")) {
                                                    if (node.has("display_resources")) {
                                                        // Videos use the first display resource as the
                                                        // thumbnail and take the playable file from
                                                        // video_url.
                                                        JSONObject firstResource = node.getJSONArray("display_resources").getJSONObject(0);
                                                        String thumbnailUrl = firstResource.getString("src");
                                                        String videoUrl = node.getString("video_url");
                                                        firstResource.getString("config_width");
                                                        firstResource.getString("config_height");
                                                        // A single space marks the field that does not
                                                        // apply; images set videoUrl the same way.
                                                        item.imageUrl = " ";
                                                        item.videoUrl = videoUrl;
                                                        item.thumbnailUrl = thumbnailUrl;
                                                        item.fileName = fileName;
                                                        item.mediaId = id;
                                                        item.namePart = context.namePart;
                                                        item.albumLabel = context.albumLabel;
                                                        item.dateText = dateText;
                                                    }
                                                } else if (node.has("display_resources")) {
                                                    JSONArray resources = node.getJSONArray("display_resources");
                                                    // Images take the full picture from the last display
                                                    // resource and the thumbnail from the first; an
                                                    // empty array makes the index -1, which throws and
                                                    // ends parsing.
                                                    JSONObject lastResource = resources.getJSONObject(resources.length() - 1);
                                                    String thumbnailUrl = resources.getJSONObject(0).getString("src");
                                                    lastResource.getString("config_width");
                                                    lastResource.getString("config_height");
                                                    // Unlike the thumbnail lookup, a missing src here
                                                    // leaves imageUrl null instead of throwing.
                                                    item.imageUrl = lastResource.has("src") ? lastResource.getString("src") : null;
                                                    item.videoUrl = " ";
                                                    item.thumbnailUrl = thumbnailUrl;
                                                    item.fileName = fileName;
                                                    item.mediaId = id;
                                                    item.namePart = context.namePart;
                                                    item.albumLabel = context.albumLabel;
                                                    item.dateText = dateText;
                                                }
                                            }
                                            context.albumItems.add(item);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Parsing stops at the first JSON error; items already added are kept and
                    // still shown below.
                    e.printStackTrace();
                }
            }
            // Runs after a JSON parse error as well as after success.
            activity.runOnUiThread(new AlbumListSetupTask(activity));
        } else {
            activity.runOnUiThread(NoOpRunnable.instance);
        }
    }
}
