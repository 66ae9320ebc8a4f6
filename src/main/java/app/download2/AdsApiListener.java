package app.download2;

import android.util.Log;

import app.listeners.SplashAdLoader;

import e.c.c.a_2;
import e.c.e.b_2;

import org.json.JSONObject;

public class AdsApiListener implements b_2 {
    public final ApiRequest owner;

    public AdsApiListener(ApiRequest owner) {
        this.owner = owner;
    }

    /**
     * The owner's listener must be a SplashAdLoader, or this cast throws. Errors are reported with
     * code 0 and an empty message.
     */
    @Override
    public void a(a_2 response) {
        AdsHelper.hideProgress();
        ((SplashAdLoader) owner.listener).showError(0, "");
    }

    @Override
    public void b(JSONObject response) {
        Log.i("RESPONSE : ", new StringBuilder("")
                .append("ads_api.php")
                .append("  : ")
                .append(response).toString());

        // The progress dialog is hidden before handling, so any error toast from handleResponse is
        // not shown under it.
        AdsHelper.hideProgress();
        owner.handleResponse(response);
    }
}
