package app.listeners;

import com.vellarex.statusdownloader.Activity.UserProfileActivity;

import java.util.List;

/**
 * b discards its arguments, and a always returns the activity's cookies list itself.
 */
public class UserProfileSource implements k.r {

    public final UserProfileActivity activity;

    public UserProfileSource(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(k.z url, List<k.n_2> cookies) {

    }

    @Override
    public List<k.n_2> a(k.z url) {
        return activity.cookies;
    }
}
