/*
 * Displays a list of media file paths in a full-screen swipeable pager, starting at a page chosen
 * by the caller, and offers share, WhatsApp share and either download or delete actions. The path
 * list, start index and mode come from the launching intent's extras. A page-change listener keeps
 * currentPath and currentPosition in step with the page on screen. Each of the four action layouts
 * gets its own ImageActionClickListener built with this activity.
 */
package com.vellarex.statusdownloader.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentActivity;

import app.adapters.MediaPagerAdapter;
import app.listeners.ImageActionClickListener;

import com.vellarex.statusdownloader.Adapter.CustomViewPager;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

public class ImageViewActivity extends FragmentActivity {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Application context, so it is not bound to this activity's lifecycle.
     */
    public Context appContext;
    public ImageView deleteIcon, downloadIcon;
    public TextView deleteText, downloadText;
    public LinearLayout shareLayout, deleteLayout, downloadLayout, whatsAppShareLayout;
    public int activityType;
    public MediaPagerAdapter adapter;
    public ArrayList<String> filePaths;
    public int position;
    /**
     * currentPath and currentPosition are written only by onPageScrolled, so they stay null and 0
     * until the pager first reports a scroll.
     */
    public String currentPath;
    public int currentPosition;
    public CustomViewPager viewPager;

    public ImageViewActivity() {
    }

    @Override
    public void onBackPressed() {
        // Only logs, then keeps the default back behaviour.
        Log.v("@imageviewactivity","onbackpressed");
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_view);

        appContext = getApplicationContext();

        Bundle bundle = getIntent().getExtras();
        // Without extras, filePaths stays null while position and activityType keep their default
        // of 0, which selects the download variant below.
        if (bundle != null) {
            this.filePaths = bundle.getStringArrayList("pathoffiles");
            this.position = bundle.getInt("position");
            this.activityType = bundle.getInt("activityType");
        }
        Log.v("ethittaa","@mainactivity");

        this.viewPager = findViewById(R.id.viewpager_image2);

        this.viewPager.setClickable(true);
        this.adapter = new MediaPagerAdapter(getSupportFragmentManager(), this.filePaths);
        this.viewPager.setAdapter(this.adapter);
        Log.v("Position1","" +this.position);
        // This must follow setAdapter, because ViewPager ignores a current-item request while it
        // has no adapter or no pages.
        this.viewPager.setCurrentItem(this.position);

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The position here is the leftmost visible page, so during a swipe from page 2 to
                // page 3 it reports 2 until page 3 settles. Entries equal to the empty string are
                // skipped, leaving the previous path and index in place.
                if (!"".equals(filePaths.get(position))) {
                    currentPath = filePaths.get(position);
                    currentPosition = position;
                    Log.v("Position2","" +position);
                    Log.v("@viewpage",""+position);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("PageLeft--)",""+state);
            }
        });



        this.downloadIcon = findViewById(R.id.download_icon);
        this.downloadText = findViewById(R.id.download_text);
        this.deleteIcon = findViewById(R.id.delete_icon);
        this.deleteText = findViewById(R.id.delete_text);
        this.shareLayout = findViewById(R.id.loutShare);
        this.downloadLayout = findViewById(R.id.loutDownload);
        this.whatsAppShareLayout = findViewById(R.id.loutWhatsAppShare);
        this.deleteLayout = findViewById(R.id.loutDelete);
        // Type 0 offers download; any other type offers delete instead
        if (this.activityType == DEFAULT_TYPE) {
            this.deleteIcon.setVisibility(View.GONE);
            this.deleteText.setVisibility(View.GONE);
            this.downloadIcon.setVisibility(View.VISIBLE);
            this.downloadText.setVisibility(View.VISIBLE);
        } else {
            this.deleteIcon.setVisibility(View.VISIBLE);
            this.deleteText.setVisibility(View.VISIBLE);
            this.downloadIcon.setVisibility(View.GONE);
            this.downloadText.setVisibility(View.GONE);
        }
        // Every action layout gets a separate listener instance, each holding a reference to this
        // activity.
        this.deleteLayout.setOnClickListener(new ImageActionClickListener(this));
        this.shareLayout.setOnClickListener(new ImageActionClickListener(this));
        this.downloadLayout.setOnClickListener(new ImageActionClickListener(this));
        this.whatsAppShareLayout.setOnClickListener(new ImageActionClickListener(this));
    }

    @Override
    public void onResume() {
        // Only logs, then delegates to the platform's resume handling.
        Log.v("@imageviewactivity","Onresumellalllalalalalalallalalalalalalalalalalalalalalallalal");
        super.onResume();
    }
}
