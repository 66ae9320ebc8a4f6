package app.download2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.listeners.SplashAdLoader;

import e.k.e.k_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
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
        final e.c.a.d_2 priority = e.c.a.d_2.HIGH;
        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo MyWifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo MyMobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        String server_url = "https://backend.example/api/";

        // Only Wi-Fi and mobile count as online. Offline, the progress is hidden and the listener
        // is never told.
        if ((MyWifi != null && MyWifi.isConnected()) || (MyMobile != null && MyMobile.isConnected())) {
            if (showProgress) {
                if (AdsHelper.loadingDialog.isShowing())
                    AdsHelper.loadingDialog.dismiss();
                else
                    AdsHelper.loadingDialog.show();
            }

            // 1: params go into the query string, 2: params are sent as a form body
            if (type == 1) {
                // The endpoint is appended as is, so it must not start with "/".
                String url = server_url + endpoint;
                final e.c.a.a_2.c_2 builder = new e.c.a.a_2.c_2<>(url);

                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Each key gets one list of values. A value already in the list is not
                        // added twice.
                        List<String> existingValues = (List<String>) builder.d.get(key);
                        if (existingValues == null) {
                            existingValues = new ArrayList<>();
                            builder.d.put(key, existingValues);
                        }
                        if (!existingValues.contains(value)) {
                            existingValues.add(value);
                        }
                    }
                }
                builder.a = priority;
                builder.f = new k.e_2(false, true, -1, -1, false, false, false, -1, -1, false, false, false, null, null);
                final e.c.a.a_2 request = new e.c.a.a_2<>(builder);
                request.e(new AdsApiListener(this));
            } else if (type == 2) {
                String url = server_url + endpoint;
                final e.c.a.a_2.d_2 builder = new e.c.a.a_2.d_2<>(url);
                // A null params map sends an empty form.
                if (params != null) builder.h.putAll(params);
                builder.a = priority;
                builder.i = new k.e_2(false, true, -1, -1, false, false, false, -1, -1, false, false, false, null, null);
                final e.c.a.a_2 request = new e.c.a.a_2<>(builder);
                request.e(new StatusApiListener(this));
            }
        } else {
            AdsHelper.hideProgress();
        }
    }

    /**
     * A missing "Status" leaves result at 0, which takes the error path. Only 1 counts as success.
     */
    public void handleResponse(JSONObject json) {
        try {
            int result = 0;
            //Converting the jsonobject to map
            Type type = new e.k.e.f0.a_2<Map<String, Object>>() {
            }.b;
            Map<String, Object> value = (Map<String, Object>) new k_2().d(json.toString(), type);
            final Map<String, Object> json2 = value;

            if (json2.containsKey("Status")) {
                result = Integer.parseInt(json2.get("Status").toString());
            }

            // "Message" is required: if it is missing, getString throws and the timeout toast is
            // shown instead.
            String message = json.getString("Message");
            List<Map<String, Object>> dataList;

            if (result == 1) {
                // "data" is null when the key is absent. The listener receives it as is.
                dataList = (List<Map<String, Object>>) json2.get("data");
                ((SplashAdLoader) listener).showResult(json2, dataList, result, message);
            } else {
                ((SplashAdLoader) listener).showError(0, message);
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Every failure here, including parse and cast errors, shows this same toast.
            Toast.makeText(activity, "Server time out please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marker with no methods. The code casts it to SplashAdLoader.
     */
    public interface Listener {

    }
}
