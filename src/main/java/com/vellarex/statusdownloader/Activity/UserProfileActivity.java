package com.vellarex.statusdownloader.Activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;

import app.gallery.InstagramSession;
import app.listeners.InstagramOpenListener;
import app.listeners.LogoutClickListener;
import app.listeners.ProfileFavListener;
import app.listeners.UserFeedOpenListener;
import app.listeners.UserProfileCloseClickListener;
import app.listeners.UserProfileDialogShowListener;
import app.listeners.UserProfileDismissListener;
import app.listeners.UserProfileLinkClickListener;
import app.listeners.UserProfileResponseCallback;
import app.listeners.UserProfileSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Profile of the logged-in account: picture, counts, names, bio and website, fetched from the
 * account's user info. From here the account's favourite users and saved feed open, the profile
 * opens in Instagram, and the account logs out (RESULT_OK back to ActivitywithDrawer).
 */
public class UserProfileActivity extends AppCompatActivity {
    /** The user info of the account: https://i.instagram.com/api/v1/users/<USER_ID>/info/ */
    public static final String USER_INFO_URL = "https://i.instagram.com/api/v1/users/%s/info/";

    /** The account data the screen was opened with; null when it was opened without any. */
    public Object userInfo;
    public String userName, fullName, userId;
    /** The profile picture URL, passed on to the favourites and the saved feed under favKey/feedKey. */
    public String profilePicUrl;
    public String favKey = "PROFILE_PIC";
    public String feedKey = "PROFILE_PIC";

    public SharedPreferences currentUserPrefs, totalUserPrefs, loginPrefs, cookiePrefs, accountPrefs;
    public List<okhttp3.Cookie> cookies = new ArrayList<>();

    public ImageView profileImage;
    /** The picture frame, shown once the picture has loaded (ImageLoadListener). */
    public View profileView;
    public TextView postsText, followersText, followingText, userNameText, fullNameText, bioText, websiteText;
    /** The logout confirmation. */
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        userInfo = getIntent().getExtras();

        // The per-account preference files are keyed by the current user, lowercased and trimmed.
        currentUserPrefs = getSharedPreferences("CURRENT_USER", MODE_PRIVATE);
        String currentUser = currentUserPrefs.getString("CURRENT_USER", getIntent().getStringExtra("user_name"));
        String key = currentUser == null ? "" : currentUser.toLowerCase(Locale.getDefault()).trim();
        loginPrefs = getSharedPreferences("LOGIN_" + key, MODE_PRIVATE);
        cookiePrefs = getSharedPreferences("COOKIE_PREF_" + key, MODE_PRIVATE);
        accountPrefs = getSharedPreferences("ACCOUNT_PREF_" + key, MODE_PRIVATE);
        userId = extraOrPref("USER_ID", "USER_ID");
        userName = extraOrPref("user_name", "user_name");
        fullName = extraOrPref("full_name", "full_name");
        profilePicUrl = extraOrPref("profile_pic_url", "profile_pic_url");

        profileImage = findViewById(R.id.imgProfile);
        profileView = findViewById(R.id.profileFrame);
        postsText = findViewById(R.id.txtPosts);
        followersText = findViewById(R.id.txtFollowers);
        followingText = findViewById(R.id.txtFollowing);
        userNameText = findViewById(R.id.txtUserName);
        fullNameText = findViewById(R.id.txtFullName);
        bioText = findViewById(R.id.txtBio);
        websiteText = findViewById(R.id.txtWebsite);
        userNameText.setText("@" + userName);
        fullNameText.setText(fullName);

        dialog = new Dialog(this, R.style.UploadDialog);
        dialog.setContentView(R.layout.logoutbubblealertview);
        dialog.findViewById(R.id.btnOk).setOnClickListener(new LogoutClickListener(this));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new UserProfileDismissListener(this));

        findViewById(R.id.btnClose).setOnClickListener(new UserProfileCloseClickListener(this));
        findViewById(R.id.btnLogout).setOnClickListener(new UserProfileDialogShowListener(this));
        findViewById(R.id.btnFavourites).setOnClickListener(new ProfileFavListener(this));
        findViewById(R.id.btnSavedFeed).setOnClickListener(new UserFeedOpenListener(this));
        findViewById(R.id.btnOpenInstagram).setOnClickListener(new InstagramOpenListener(this));
        websiteText.setOnClickListener(new UserProfileLinkClickListener(this));

        loadCookies();
        loadProfile();
    }

    public String extraOrPref(String extra, String prefKey) {
        String value = getIntent().getStringExtra(extra);
        return value != null ? value : loginPrefs.getString(prefKey, null);
    }

    /**
     * Reads the account's session cookies (keys "0".."cookie_count-1" of COOKIE_PREF_<user>).
     */
    public void loadCookies() {
        cookies.addAll(InstagramSession.readCookies(cookiePrefs, "https://i.instagram.com/"));
    }

    /**
     * Requests the account's user info; UserProfileResponseCallback fills the screen.
     */
    public void loadProfile() {
        if (userId == null) {
            return;
        }
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().cookieJar(new UserProfileSource(this)).build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(String.format(USER_INFO_URL, userId));
        builder.header("User-Agent", "Instagram 10.8.0 Android (18/4.3; 320dpi; 720x1280; Xiaomi; HM 1SW; armani; qcom; en_US)");
        builder.header("Connection", "close");
        builder.header("language", "en");
        builder.header("Accept", "*/*");
        builder.header("X-IG-Capabilities", "3QI=");
        client.newCall(builder.build()).enqueue(new UserProfileResponseCallback(this));
    }

    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
