package app.listeners;

import android.content.Intent;
import android.view.View;

import com.vellarex.statusdownloader.Activity.FavUserActivity;
import com.vellarex.statusdownloader.Activity.UserProfileActivity;

/**
 * Opens the favourites screen, passing profilePicUrl under favKey. Until userInfo is loaded the
 * click is ignored.
 */
public final class ProfileFavListener implements View.OnClickListener {

    public final UserProfileActivity profile;

    public ProfileFavListener(UserProfileActivity profile) {
        this.profile = profile;
    }

    @Override
    public final void onClick(View v) {
        if (profile.userInfo != null) {
            Intent intent = new Intent(profile, FavUserActivity.class);
            intent.putExtra(profile.favKey, profile.profilePicUrl);
            profile.startActivity(intent);
        }
    }
}
