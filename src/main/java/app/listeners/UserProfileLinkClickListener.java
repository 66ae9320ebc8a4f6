package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.UserProfileActivity;

import app.download2.AdsHelper;

public final class UserProfileLinkClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;

    public UserProfileLinkClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The URL is read from websiteText on each click, so later edits to that text take effect.
        AdsHelper.openUrl(this.activity, this.activity.websiteText.getText().toString());
    }
}
