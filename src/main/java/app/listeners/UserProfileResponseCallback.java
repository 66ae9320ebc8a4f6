/*
 * OkHttp callback that parses an Instagram user-info JSON response. It stores the user name, full
 * name and id on the profile activity, then hands the display values to a ProfileUpdateRunnable
 * run on the UI thread. Network failures and parse errors both end silently, with no UI change.
 */
package app.listeners;

import com.vellarex.statusdownloader.Activity.UserProfileActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileResponseCallback implements Callback {
    public final UserProfileActivity activity;

    public UserProfileResponseCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * OkHttp calls this on a background thread, which is why the view update below goes through
     * runOnUiThread.
     */
    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            // body.string() reads the whole body in one go and can only be consumed once.
            JSONObject jsonObject = new JSONObject(body.string());
            // All the keys are read before any activity field is set, so one missing key throws
            // JSONException and leaves every field and the screen unchanged.
            JSONObject userObject = jsonObject.getJSONObject("user");
            String profilePic = userObject.getString("profile_pic_url");
            final int postCount = userObject.getInt("media_count");
            final int followerCount = userObject.getInt("follower_count");
            final int followingCount = userObject.getInt("following_count");

            final String accountName = userObject.getString("username");
            final String accountFullName = userObject.getString("full_name");
            final String bio = userObject.getString("biography");
            final String accountUrl = userObject.getString("external_url");
            // getString coerces a numeric "pk" into its decimal text, so the id is kept as a
            // string either way.
            final String id = userObject.getString("pk");
            // These fields are written from the background thread, before the UI update is queued.
            activity.userName = accountName;
            activity.fullName = accountFullName;
            activity.userId = id;

            // Argument order matters: user name, full name, bio, then URL; id is not passed.
            activity.runOnUiThread(new ProfileUpdateRunnable(this, profilePic, postCount, followerCount, followingCount, accountName, accountFullName, bio, accountUrl));

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network errors are ignored here: nothing is logged and the screen stays as it is.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
    }
}
