/*
 * Builds the screen for saved files, with two tabs over a pager. The pager's page count is taken
 * from the tabs after both are added. Swiping a page selects its tab, tab selections go to
 * TabSelectListener, and the back image gets its own click listener.
 */
package com.vellarex.statusdownloader.Activity;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellarex.statusdownloader.R;

import app.adapters.HomePagerAdapter;
import app.ads.util.AdViewUtils;
import app.listeners.DownloadedBackClickListener;
import app.listeners.TabSelectListener;

/**
 * The saved files: an Images tab (Pictures/<app_name>, ImageListFragment) and a Videos tab
 * (Movies/<app_name>, DownloadedVideoFragment) in one pager.
 */
@SuppressLint("WrongConstant")
public class DownloadedActivity extends AppCompatActivity {

    public ImageView backButton;

    public TabLayout tabLayout;

    public ViewPager viewPager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_downloaded);
        tabLayout = findViewById(R.id.sliding_tabs);
        // Tab order matches HomePagerAdapter: page 0 is the images list, page 1 the videos list.
        tabLayout.addTab(AdViewUtils.newTab(tabLayout, "Images", R.drawable.image));
        tabLayout.addTab(AdViewUtils.newTab(tabLayout, "Videos", R.drawable.videos));
        // FILL stretches the two tabs to share the full bar width evenly.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.viewpager);
        // This runs after both addTab calls, so getTabCount() is 2 and the adapter gets two pages.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.setCurrentItem(0);
        // Page 0 is shown first, so its tab icon is tinted to the toolbar colour from the start.
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources()
                .getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
        // Swiping the pager selects and underlines the matching tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        backButton = findViewById(R.id.imgBack);
        backButton.setOnClickListener(new DownloadedBackClickListener(this));
    }
}
