/*
 * Plays a highlight as a timed slideshow: StoriesProgressView runs the segments and calls onNext,
 * onPrev and onComplete, and onNext and onPrev move counter and call showStory. The two tap zones
 * share holdListener, which pauses the bar and any playing video while a finger is down, and each
 * zone also has its own click listener. counter is the shared index and must stay inside items for
 * showStory to work.
 */
package com.vellarex.statusdownloader.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.vellarex.statusdownloader.R;

import app.listeners.InstaHighlightCloseClickListener;
import app.listeners.StoryPreparedListener;
import app.listeners.StoryTapListener;
import app.listeners.StorySkipTapListener;
import app.model.ParcelableStatus;

import java.util.ArrayList;

import jp.shts.android.storiesprogressview.StoriesProgressView;

/**
 * Plays the items of a highlight (HeighLightStory_shower.storyItems) from the extra "position":
 * one progress segment per item, a tap on the right half skips, on the left half goes back,
 * holding pauses. The screen closes after the last item.
 */
public class InstaHighlightActivity extends AppCompatActivity implements StoriesProgressView.StoriesListener {
    // A touch held longer than this pauses only; a shorter one is a tap.
    public static final long LIMIT = 500L;

    public StoriesProgressView storiesProgressView;
    public View loadingView;
    public ImageView imageView;
    public VideoView videoView;
    public ArrayList<ParcelableStatus> items;
    /**
     * Index of the item on screen; onNext and onPrev keep it within 0..items.size()-1.
     */
    public int counter = 0;
    /**
     * Time of the last ACTION_DOWN, read on ACTION_UP to tell a hold from a tap.
     */
    public long pressTime = 0L;

    // Down pauses the story; up resumes it and consumes the event when the touch was a hold.
    public View.OnTouchListener holdListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    pauseVideo();
                    // Returning false lets the view keep tracking the gesture, so a click can
                    // still follow.
                    return false;
                case MotionEvent.ACTION_UP:
                    storiesProgressView.resume();
                    resumeVideo();
                    // True consumes the up so no click fires after a hold: a 700 ms press gives
                    // 500 < 700, true; a 200 ms press returns false and the tap listener runs.
                    return LIMIT < System.currentTimeMillis() - pressTime;
            }
            return false;
        }
    };

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_highlight);
        // A copy, so later changes to the shared static list do not reach this screen.
        items = new ArrayList<>(HeighLightStory_shower.storyItems);
        counter = getIntent().getIntExtra("position", 0);

        storiesProgressView = findViewById(R.id.insta_stories_progress);
        loadingView = findViewById(R.id.insta_story_loading);
        imageView = findViewById(R.id.insta_story_image);
        videoView = findViewById(R.id.insta_story_video);
        TextView titleText = findViewById(R.id.insta_story_title);
        titleText.setText(getIntent().getStringExtra("hilight_title"));
        findViewById(R.id.insta_story_close).setOnClickListener(new InstaHighlightCloseClickListener(this));

        View reverse = findViewById(R.id.insta_story_reverse);
        reverse.setOnClickListener(new StoryTapListener(this));
        reverse.setOnTouchListener(holdListener);
        View skip = findViewById(R.id.insta_story_skip);
        skip.setOnClickListener(new StorySkipTapListener(this));
        skip.setOnTouchListener(holdListener);

        // An out-of-range position would make items.get throw in showStory, so the screen closes
        // first.
        if (items.isEmpty() || counter < 0 || counter >= items.size()) {
            finish();
            return;
        }
        storiesProgressView.setStoriesCount(items.size());
        // Image segments last 5 s; video segments get their length from StoryPreparedListener.
        storiesProgressView.setStoryDuration(5000L);
        storiesProgressView.setStoriesListener(this);
        storiesProgressView.startStories(counter);
        showStory(counter);
    }

    /**
     * Shows item index: an image at once, a video once it is prepared (StoryPreparedListener then
     * sets the segment's duration and starts it).
     */
    @SuppressLint("WrongConstant")
    public void showStory(int index) {
        ParcelableStatus item = items.get(index);
        // A videoUrl of a single space counts as no video, so the item shows as an image.
        if (item.videoUrl != null && !item.videoUrl.equalsIgnoreCase(" ")) {
            // The segment waits while the video loads, so its time does not run before playback.
            storiesProgressView.pause();
            loadingView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setOnPreparedListener(new StoryPreparedListener(this, videoView, index));
            videoView.setVideoPath(item.videoUrl);
        } else {
            // Stops the previous item's video before the image shows.
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            Glide.with(this).load(item.imageUrl).into(imageView);
        }
    }

    public void pauseVideo() {
        // Only a visible, playing video is paused, so holds on an image item leave the hidden view
        // alone.
        if (videoView.getVisibility() == View.VISIBLE && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void resumeVideo() {
        if (videoView.getVisibility() == View.VISIBLE && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public void onNext() {
        // At the last item counter is left as it is.
        if (counter + 1 < items.size()) {
            showStory(++counter);
        }
    }

    @Override
    public void onPrev() {
        // At the first item counter is left as it is.
        if (counter - 1 >= 0) {
            showStory(--counter);
        }
    }

    @Override
    public void onComplete() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (storiesProgressView != null) {
            storiesProgressView.destroy();
        }
        super.onDestroy();
    }
}
