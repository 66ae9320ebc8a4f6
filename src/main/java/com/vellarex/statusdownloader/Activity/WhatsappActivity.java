/*
 * Shows a two-tab screen, "Images" and "Videos", with a TabLayout paired to a ViewPager whose
 * HomeTabsAdapter is given the tab count. Paging and tab selection follow each other: the pager
 * updates the tabs through TabLayoutOnPageChangeListener, and tab taps go to WhatsappTabListener.
 * Each onCreate also increments a session counter in private shared preferences. Permission
 * results for request code 124 show a toast when either storage read or network-state change comes
 * back refused.
 */
package com.vellarex.statusdownloader.Activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

import app.ads.util.AdViewUtils;
import app.listeners.WhatsappTabListener;
import app.listeners.WhatsappBackClickListener;
import app.adapters.HomeTabsAdapter;

import java.util.HashMap;

@SuppressLint("WrongConstant")
public class WhatsappActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public ImageView backButton;

    /**
     * Assigned only when the session counter is written in onCreate.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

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
        setContentView(R.layout.activity_whatsapp);
        tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.addTab(AdViewUtils.newTab(tabLayout, "Images", R.drawable.image));
        tabLayout.addTab(AdViewUtils.newTab(tabLayout, "Videos", R.drawable.videos));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.viewpager);
        // The tabs are added above before this line, so the adapter receives a count of 2 and
        // builds one page per tab.
        viewPager.setAdapter(new HomeTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.setCurrentItem(0);
        // Tints the first tab's icon in the toolbar colour to mark the page chosen on the previous
        // line. The chained calls need tab 0 and its icon to exist.
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources()
                .getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new WhatsappTabListener(this));
        // Counts how many times this screen has been opened.
        preferences = getSharedPreferences("WhatsAssistPref", MODE_PRIVATE);
        // A missing key reads as 0, so the first visit stores 1 and a stored 4 becomes 5.
        if (preferences.getInt("SessionNumber",
                0) >= 0) {
            int sessionNumber = preferences.getInt("SessionNumber", 0);
            editor = preferences.edit();
            editor.putInt("SessionNumber",
                    sessionNumber + 1);
            // apply queues the write and returns without waiting for it to reach disk, unlike
            // commit.
            editor.apply();
        }
        backButton = findViewById(R.id.imgBack);
        backButton.setOnClickListener(new WhatsappBackClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code is handled by the superclass alone.
        if (requestCode == 124) {
            // Both permissions start at PERMISSION_GRANTED, so a permission missing from the
            // result counts as granted and only an explicit non-zero result shows the toast.
            HashMap<String, Integer> perms = new HashMap<>();
            perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            perms.put("android.permission.CHANGE_NETWORK_STATE", PackageManager.PERMISSION_GRANTED);
            // permissions and grantResults are parallel arrays, so index i pairs a name with its
            // result. A refused storage read, for example, puts PERMISSION_DENIED (-1) under that
            // key.
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            if (perms.get("android.permission.READ_EXTERNAL_STORAGE").intValue() != PackageManager.PERMISSION_GRANTED ||
                    perms.get("android.permission.CHANGE_NETWORK_STATE").intValue() != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs that the screen resumed; nothing is refreshed here.
        Log.v("datasetchangedd", "FROm ONRESUME");
    }
}
