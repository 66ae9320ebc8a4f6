/*
 * Shows a two-tab screen whose "Images" and "Videos" tabs are paired with pages of a ViewPager
 * filled by SavedTabsAdapter. Swiping a page selects the matching tab through
 * TabLayoutOnPageChangeListener, while tab selection is handed to TabSelectedListener along with
 * this activity. The back arrow and the system back key both close the screen. A storage and
 * network permission result is checked, and a toast appears if either is denied.
 */
package com.vellarex.statusdownloader.Activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

import app.ads.util.AdViewUtils;
import app.adapters.SavedTabsAdapter;
import app.listeners.BusinessBackClickListener;
import app.listeners.TabSelectedListener;

import java.util.HashMap;

@SuppressLint({"WrongConstant"})
public class BusinessActivity extends AppCompatActivity {
    public FrameLayout adViewContainer;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then closes this screen.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);

        this.adViewContainer = findViewById(R.id.adViewContainer);

        this.tabLayout = findViewById(R.id.sliding_tabs);
        // Tabs must be added before the adapter is built, since its page count comes from the tab
        // count.
        this.tabLayout.addTab(AdViewUtils.newTab(this.tabLayout, "Images", R.drawable.image));
        this.tabLayout.addTab(AdViewUtils.newTab(this.tabLayout, "Videos", R.drawable.videos));
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        this.viewPager = findViewById(R.id.viewpager);
        // The page count passed here is 2, one page per tab added above.
        this.viewPager.setAdapter(new SavedTabsAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount()));
        this.viewPager.setCurrentItem(0);
        // Tints the first tab's icon to mark the page shown at start.
        this.tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
        this.viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
        (findViewById(R.id.imgBack)).setOnClickListener(new BusinessBackClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 124 are checked; other codes are ignored.
        if (requestCode == 124) {
            // Permissions missing from the result are treated as granted
            HashMap<String, Integer> perms = new HashMap<>();
            perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            perms.put("android.permission.CHANGE_NETWORK_STATE", PackageManager.PERMISSION_GRANTED);
            // Reported results overwrite the defaults, so one entry of -1 for
            // READ_EXTERNAL_STORAGE makes the check below fail; the loop expects both arrays to be
            // the same length.
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            // The toast appears if either permission is not granted.
            if (perms.get("android.permission.READ_EXTERNAL_STORAGE").intValue() != PackageManager.PERMISSION_GRANTED || perms.get("android.permission.CHANGE_NETWORK_STATE").intValue() != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the default resume handling.
        super.onResume();
    }
}
