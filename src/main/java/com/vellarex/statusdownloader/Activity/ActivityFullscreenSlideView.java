package com.vellarex.statusdownloader.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapters.FullscreenSlidePagerAdapter;
import app.listeners.FullscreenCloseClickListener;
import app.model.ParcelableStatus;

import cn.jzvd.JZVideoPlayer;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

/**
 * Stories full screen, one page each: an image (BigImageView) or a video (the player). Extras:
 * "stories" (ParcelableStatus list; the pager shows it last first) and "position" (the page to
 * open). The close icon, Back and leaving the screen release the player.
 */
public class ActivityFullscreenSlideView extends AppCompatActivity {

    public ViewPager viewPager;
    public FullscreenSlidePagerAdapter adapter;
    public ArrayList<ParcelableStatus> stories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BigImageView needs its loader before the first one is inflated.
        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));
        setContentView(R.layout.activity_fullscreen_slide);

        stories = getIntent().getParcelableArrayListExtra("stories");
        if (stories == null) {
            stories = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);

        viewPager = findViewById(R.id.slide_pager);
        adapter = new FullscreenSlidePagerAdapter(this, stories);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // Leaving a page stops whatever video was playing.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                JZVideoPlayer.releaseAllVideos();
            }
        });
        findViewById(R.id.slide_close).setOnClickListener(new FullscreenCloseClickListener(this));
    }

    @Override
    public void onBackPressed() {
        JZVideoPlayer.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
}
