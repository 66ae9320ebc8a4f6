package app.download2;

import app.listeners.SplashAdLoader;

import e.c.c.a_2;
import e.c.e.b_2;

import org.json.JSONObject;

/**
 * Like AdsApiListener but without logging. It is attached to type 2 (form body) requests.
 */
public class StatusApiListener implements b_2 {
    public final ApiRequest owner;

    public StatusApiListener(ApiRequest owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 response) {
        AdsHelper.hideProgress();
        ((SplashAdLoader) owner.listener).showError(0, "");
    }

    @Override
    public void b(JSONObject response) {
        AdsHelper.hideProgress();
        owner.handleResponse(response);
    }
}
