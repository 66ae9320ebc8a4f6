/*
 * OkHttp callback that turns one media url into a direct download url and then moves a sequential
 * download chain forward. While the owner's activity exists and is not finishing, a successful
 * response body is parsed as JSON. The src of the last display_resources entry is used, or the
 * entry's own url when that path is absent. Then, on the UI thread, the owner fragment's saveFile
 * and downloadNext are called with index + 1. The chosen url travels through the shared
 * owner.downloadUrl field, so it is set before the posted runnable reads it. Network failures and
 * malformed JSON are posted to DownloadFailureRunnable with the same arguments.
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

public class DownloadCallback implements okhttp3.Callback
{
    public final StoryFragment owner;
    public final String url,fileName;
    /**
     * The whole list being downloaded in order; index is this entry's place in it, and
     * downloadNext receives the list with index + 1.
     */
    public final ArrayList urls;
    public final int index;
    public DownloadCallback(StoryFragment fragment,String fileUrl, String fileName, ArrayList downloadFiles, int position)
    {
        this.owner=fragment;
        this.url=fileUrl;
        this.fileName=fileName;
        this.urls=downloadFiles;
        this.index=position;

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // getMessage() may be null, and it is passed on unchanged.
        String message;
        message = e.getMessage();
        // The failure is reported only while the fragment still has an activity; otherwise the
        // error is dropped and nothing further is posted.
        if (this.owner.getActivity() != null)
            this.owner.getActivity().runOnUiThread(new DownloadFailureRunnable(this , message , this.url , this.fileName , this.urls , this.index));
    }
    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (this.owner.getActivity() != null)
            this.owner.getActivity().runOnUiThread(NoOpRunnable.INSTANCE);


        if (response.isSuccessful()) {
            // string() reads and consumes the body, so it can be read only once; the parsing below
            // works on this copy.
            String body = response.body().string();
            AdViewUtils.printConcat("response fullversion = :", body, System.out);
            JSONObject json = null;
            try {

               if (this.owner.getActivity() != null && !this.owner.getActivity().isFinishing()) {

                   json = new JSONObject(body);
                   if(json.has("graphql")){
                       JSONObject graphql=json.getJSONObject("graphql");
                       if (graphql.has("shortcode_media")){
                           JSONObject shortcodeMedia=graphql.getJSONObject("shortcode_media");
                           if (shortcodeMedia.has("display_resources")){
                               JSONArray displayResources=shortcodeMedia.getJSONArray("display_resources");
                               if (displayResources.length()>0)
                               {
                                   // The last entry is taken: with three display_resources
                                   // entries, the src of index 2 is used.
                                   JSONObject lastResource=displayResources.getJSONObject(displayResources.length() - 1);
                                   this.owner.downloadUrl=lastResource.getString("src");
                                   System.out.println("download_url : "+this.owner.downloadUrl);
                               }
                               else{
                                   // Whenever any level of the expected JSON path is missing, this
                                   // entry's url becomes downloadUrl and is passed to saveFile.
                                   this.owner.downloadUrl=this.url;

                               }
                           }
                           else
                               this.owner.downloadUrl=this.url;
                       }
                       else
                           this.owner.downloadUrl=this.url;
                   }
                       else
                           this.owner.downloadUrl=this.url;

                   // saveFile runs before downloadNext, both on the UI thread, so the next entry
                   // starts only after this one has been handed to saveFile.
                   if (this.owner.getActivity() != null)
                       this.owner.getActivity().runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               StoryFragment fragment = owner;
                               PrintStream out = System.out;
                               fragment.saveFile(owner.downloadUrl,fileName);
                               AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("download_url 1281 : "), owner.downloadUrl, out);
                               owner.downloadNext(urls,index+1);

                           }
                       });
                   System.out.println("display_url : "+this.owner.downloadUrl);

               }
               else if(this.owner.getActivity()!=null) {
                   this.owner.getActivity().runOnUiThread(new Runnable() {
                       @Override
                       @SuppressLint("WrongConstant")
                       public void run() {
                           if (!owner.isNetworkAvailable() && owner.getActivity() != null) {
                               Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                           }
                       }
                   });
               }

            } catch (JSONException e) {
                // On malformed JSON onFailure saves the original url, so the sequence does not stop
                // here.
                e.printStackTrace();
                onFailure(call, new IOException(e));
            }
        }
        else {
            // A non-2xx reply is closed without reading its body, and the entry's original url is
            // saved before the chain advances to index + 1.
            response.close();
            //start downloading next file

            if (this.owner.getActivity() != null)
                this.owner.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        owner.downloadUrl=url;
                        owner.saveFile(owner.downloadUrl,fileName);
                        PrintStream out = System.out;
                        AdViewUtils.appendAndPrint(AdViewUtils.newBuilderFrom("download_url 1307 : "), owner.downloadUrl, out);
                        owner.downloadNext(urls , index+1);
                        }
                    });

        }
    }
}
