package network.requests;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Gives each screen its own started Volley queue: what Volley.newRequestQueue(context) builds
 * (a disk cache in the app's cache folder "volley" and HttpURLConnection as the network), built
 * here directly because Volley.newRequestQueue also reaches Apache HttpClient classes, which are
 * not on every runtime's class path.
 */
public class RequestQueueProvider {

    public static RequestQueue newQueue(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
