/*
 * Shows a two-tab screen, Images and Videos, backed by a ViewPager whose TabPagerAdapter is built
 * from the tab count, which is 2. Swipes in the pager update the tab strip through
 * TabLayoutOnPageChangeListener, while tab selections go to GBTabListener, which receives this
 * activity and so can reach the public tabLayout and viewPager fields. For request 124 it shows a
 * toast when either the storage-read or network-state permission comes back denied. Resuming only
 * writes a log entry.
 */
package com.vellarex.statusdownloader.Activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.TabPagerAdapter;
import app.listeners.GBTabListener;
import app.listeners.GalleryCloseClickListener;

import java.util.HashMap;

@SuppressLint({"WrongConstant"})
public class GBActivity extends AppCompatActivity
{
    public static final int DEFAULT_TAB = 0;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onBackPressed()
    {
        getOnBackPressedDispatcher().onBackPressed();
    }
    @Override
    public void onCreate(Bundle bundle)
    {		
        super.onCreate(bundle);
        setContentView(R.layout.activity_gb);
        this.tabLayout = findViewById(R.id.sliding_tabs);
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Images").setIcon(R.drawable.image));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Videos").setIcon(R.drawable.videos));
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        this.viewPager = findViewById(R.id.viewpager);
        // Tabs are added first, so the adapter is built with a tab count of 2 rather than 0.
        this.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount()));
        this.viewPager.setCurrentItem(0);
        // Tints the first tab's icon with the toolbar color to match the page 0 selected just
        // above.
        this.tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
        // Pager swipes are mirrored into the tab strip, and tab selections are handed to
        // GBTabListener on the next line.
        this.viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.setOnTabSelectedListener(new GBTabListener(this));
        findViewById(R.id.imgBack).setOnClickListener(new GalleryCloseClickListener(this));
    }
   @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 124) {
            // Both permissions default to PERMISSION_GRANTED, so one missing from the result
            // arrays counts as granted. Only an explicit non-zero result shows the toast.
            HashMap<String, Integer> perms = new HashMap<>();
            perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            perms.put("android.permission.CHANGE_NETWORK_STATE", PackageManager.PERMISSION_GRANTED);
            // Pairs each returned permission with its result by index, overwriting the defaults.
            // Names other than the two checked below are stored but never read.
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            if (!(perms.get("android.permission.READ_EXTERNAL_STORAGE").intValue() == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.CHANGE_NETWORK_STATE").intValue() == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only logs; nothing is reloaded or refreshed when the screen resumes.
        Log.v("datasetchangedd", "FROm ONRESUME");
    }
}
