/*
 * Handles the JSON answer to ApiRequest's form POST. It hides the shared progress dialog, then
 * reports errors as code 0 with an empty message or passes the body to handleResponse.
 */
package app.download2;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

public class StatusApiListener implements JSONObjectRequestListener {
    public final ApiRequest owner;

    public StatusApiListener(ApiRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ANError error) {
        AdsHelper.hideProgress();
        owner.listener.onFailure(0, "");
    }

    @Override
    public void onResponse(JSONObject response) {
        AdsHelper.hideProgress();
        owner.handleResponse(response);
    }
}
