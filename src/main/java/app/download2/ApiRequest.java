package app.download2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The request is sent from the constructor. Results reach the listener through AdsApiListener or
 * StatusApiListener.
 */
public class ApiRequest {
    public final Activity activity;
    public final Listener listener;
    public final int type;
    public final Map<String, String> params;
    public boolean showProgress = true;

    public ApiRequest(Activity activity, String endpoint, Map<String, String> params, int type, boolean showProgress, final Listener listener) {
        this.activity = activity;
        this.params = params;
        this.type = type;
        this.showProgress = showProgress;
        this.listener = listener;
        final Priority priority = Priority.HIGH;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        String serverUrl = "https://backend.example/api/";

        // Only Wi-Fi and mobile count as online. Offline, the progress is hidden and the listener
        // is told of the failure.
        if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected())) {
            if (showProgress) {
                if (!AdsHelper.progressDialog.isShowing())
                    AdsHelper.progressDialog.show();
            }

            // 1: params go into the query string, 2: params are sent as a form body
            if (type == 1) {
                // The endpoint is appended as is, so it must not start with "/".
                String url = serverUrl + endpoint;
                final ANRequest.GetRequestBuilder builder = AndroidNetworking.get(url);

                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Each key is sent once as a query parameter.
                        builder.addQueryParameter(key, value);
                    }
                }
                builder.setPriority(priority);
                // The answer is never cached (Cache-Control: no-store).
                builder.doNotCacheResponse();
                final ANRequest request = builder.build();
                request.getAsJSONObject(new AdsApiListener(this));
            } else if (type == 2) {
                String url = serverUrl + endpoint;
                final ANRequest.PostRequestBuilder builder = AndroidNetworking.post(url);
                // A null params map sends an empty form.
                if (params != null) builder.addBodyParameter(params);
                builder.setPriority(priority);
                builder.doNotCacheResponse();
                final ANRequest request = builder.build();
                request.getAsJSONObject(new StatusApiListener(this));
            }
        } else {
            AdsHelper.hideProgress();
            listener.onFailure(0, "");
        }
    }

    /**
     * A missing "Status" leaves result at 0, which takes the error path. Only 1 counts as success.
     */
    public void handleResponse(JSONObject json) {
        try {
            int result = 0;
            //Converting the jsonobject to map
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map<String, Object> parsed = (Map<String, Object>) new Gson().fromJson(json.toString(), type);
            final Map<String, Object> response = parsed;

            if (response.containsKey("Status")) {
                // Gson reads a JSON number as a Double ("1.0"), so it is parsed as a double.
                result = (int) Double.parseDouble(response.get("Status").toString());
            }

            // "Message" is required: if it is missing, getString throws and the timeout toast is
            // shown instead.
            String message = json.getString("Message");
            List<Map<String, Object>> dataList;

            if (result == 1) {
                // "data" is null when the key is absent. The listener receives it as is.
                dataList = (List<Map<String, Object>>) response.get("data");
                listener.onSuccess(response, dataList, result, message);
            } else {
                listener.onFailure(0, message);
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Every failure here, including parse and cast errors, shows this same toast, and the
            // listener is told so that the caller can move on.
            Toast.makeText(activity, "Server time out please try again", Toast.LENGTH_LONG).show();
            listener.onFailure(0, "");
        }
    }

    /**
     * Receives the parsed answer: onSuccess when "Status" is 1, onFailure otherwise or on any error.
     */
    public interface Listener {
        void onSuccess(Map<String, Object> response, List<Map<String, Object>> data, int status, String message);

        void onFailure(int status, String message);
    }
}
