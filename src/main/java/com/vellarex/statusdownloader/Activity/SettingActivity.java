/*
 * Settings screen that binds nine option rows and a back image to listener classes, each built
 * with this activity as its argument. All behaviour lives in those listeners; after onCreate has
 * wired them, the activity does nothing else.
 */
package com.vellarex.statusdownloader.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;

import app.listeners.SettingSiteClickListener;
import app.listeners.SettingShareAppClickListener;
import app.listeners.SettingWebsiteClickListener;
import app.listeners.SettingYoutubeClickListener;
import app.listeners.InstagramOpenClickListener;
import app.listeners.AboutUsClickListener;
import app.listeners.ShareAppClickListener;
import app.listeners.SettingBackClickListener;
import app.listeners.FeedbackClickListener;
import app.listeners.DeveloperPageClickListener;

public class SettingActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    public ImageView backImage;
    /**
     * The row names do not all match their listeners: relRate gets SettingShareAppClickListener,
     * relMore gets DeveloperPageClickListener, relHelp gets FeedbackClickListener and relPrivacy
     * gets SettingSiteClickListener, so check the wiring below before renaming either side.
     */
    public RelativeLayout aboutLayout,helpLayout,websiteLayout,shareLayout,youtubeLayout,instagramLayout,privacyLayout,moreLayout,rateLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // These lookups only work after setContentView; an id missing from the layout returns
        // null, and the matching setOnClickListener call below would then throw.
        helpLayout = findViewById(R.id.relHelp);
        privacyLayout = findViewById(R.id.relPrivacy);
        aboutLayout = findViewById(R.id.relAbout);
        websiteLayout = findViewById(R.id.relWebsite);
        shareLayout = findViewById(R.id.relShare);
        rateLayout = findViewById(R.id.relRate);
        moreLayout = findViewById(R.id.relMore);
        instagramLayout = findViewById(R.id.relInstagram);
        youtubeLayout = findViewById(R.id.relYoutube);
        backImage = findViewById(R.id.imgBack);


        // Every view gets its own new listener object, constructed with this activity.
        backImage.setOnClickListener(new SettingBackClickListener(SettingActivity.this));

        helpLayout.setOnClickListener(new FeedbackClickListener(SettingActivity.this));
        privacyLayout.setOnClickListener(new SettingSiteClickListener(SettingActivity.this));
        aboutLayout.setOnClickListener(new AboutUsClickListener(SettingActivity.this));
        websiteLayout.setOnClickListener(new SettingWebsiteClickListener(SettingActivity.this));
        shareLayout.setOnClickListener(new ShareAppClickListener(SettingActivity.this));
        rateLayout.setOnClickListener(new SettingShareAppClickListener(SettingActivity.this));
        moreLayout.setOnClickListener(new DeveloperPageClickListener(SettingActivity.this));
        instagramLayout.setOnClickListener(new InstagramOpenClickListener(SettingActivity.this));
        youtubeLayout.setOnClickListener(new SettingYoutubeClickListener(SettingActivity.this));

    }


}
