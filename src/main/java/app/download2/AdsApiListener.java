/*
 * Handles the JSON answer to ApiRequest's GET request. It hides the shared progress dialog, logs
 * the body and hands it to the owning request's handleResponse, which then calls onSuccess or
 * onFailure.
 */
package app.download2;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

public class AdsApiListener implements JSONObjectRequestListener {
    public final ApiRequest owner;

    public AdsApiListener(ApiRequest owner) {
        this.owner = owner;
    }

    /**
     * Errors are reported to the owner's listener with code 0 and an empty message.
     */
    @Override
    public void onError(ANError error) {
        AdsHelper.hideProgress();
        owner.listener.onFailure(0, "");
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("RESPONSE : ", new StringBuilder("")
                .append("ads_api.php")
                .append("  : ")
                .append(response).toString());

        // Progress is hidden first, so the dialog is gone before handleResponse shows any toast.
        AdsHelper.hideProgress();
        owner.handleResponse(response);
    }
}
