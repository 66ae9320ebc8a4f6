package app.listeners;

import com.vellarex.statusdownloader.Activity.LoginInstagram;

import java.util.List;

/**
 * b discards its arguments, and a always returns the activity's loginItems list itself.
 */
public class LoginListSource implements k.r {

    public final LoginInstagram activity;

    public LoginListSource(LoginInstagram activity) {
        this.activity = activity;
    }

    @Override
    public void b(k.z url, List<k.n_2> cookies) {

    }

    @Override
    public List<k.n_2> a(k.z url) {
        return activity.loginItems;
    }
}
