/*
 * Plays a list of videos full screen, starting from a path passed in the launching intent. Users
 * step through the list with previous and next, and playback moves on by itself when a video
 * finishes. onCreate reads the extras, picks download or delete controls by activityType, and
 * hands this activity to a VideoPlayerActionClickListener on each action layout. It also attaches
 * a MediaController anchored to the layout around the video. The next, previous and completion
 * handlers all update the shared public fields position and currentPath, so currentPath follows
 * the item they load.
 */
package com.vellarex.statusdownloader.Activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.VideoPlayerActionClickListener;

import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

public class VideoPlayerActivity extends AppCompatActivity{

    /**
     * Zero (DEFAULT_ACTIVITY_TYPE) shows the download controls and any other value shows the
     * delete controls; it stays zero when the intent has no extras.
     */
    public int activityType;
    public VideoView videoView;
    public ArrayList<String> videoPaths;
    /**
     * URI loaded first, read from the "path" extra separately from the list, so it is not derived
     * from position.
     */
    public String videoPath;
    /**
     * Index into videoPaths; each step that would leave the range 0..size-1 is undone, so the
     * index stays inside it.
     */
    public int position;
    public ImageView downloadIcon, deleteIcon;
    public TextView downloadText, deleteText;
    public LinearLayout videoViewAnchor,shareLayout,downloadLayout,whatsAppShareLayout,deleteLayout;
    public MediaController mediaController;
    public static final int DEFAULT_ACTIVITY_TYPE = 0;

    /**
     * Path at position, set when the activity starts and again after every step or completed
     * video.
     */
    public String currentPath;

    @Override
    public void onBackPressed(){
        // Back handling is delegated to the dispatcher, so any registered back callbacks still run
        // before the activity finishes.
        getOnBackPressedDispatcher().onBackPressed();
        Log.v("@VideoPlayerwactivity","onbackpressed");
    }




    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_video_player);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoPath = extras.getString("path");
            videoPaths = extras.getStringArrayList("pathoffiles");
            position = extras.getInt("position");
            Log.v("posotion 1", "" + this.position);
            // Taken from the list, not from "path", so the list must be present and position valid
            // for this lookup.
            currentPath = videoPaths.get(position);
            activityType = extras.getInt("activityType");
        }
        downloadIcon = findViewById(R.id.download_icon_video);
        downloadText = findViewById(R.id.download_text_video);
        videoViewAnchor = findViewById(R.id.video_view_anchor);
        deleteIcon = findViewById(R.id.delete_icon_video);
        deleteText = findViewById(R.id.delete_text_video);


        shareLayout=findViewById(R.id.loutShare);
        downloadLayout=findViewById(R.id.loutDownload);
        whatsAppShareLayout=findViewById(R.id.loutWhatsAppShare);
        deleteLayout=findViewById(R.id.loutDelete);

        // The download and delete controls are mutually exclusive: one pair is shown and the other
        // removed from layout with GONE.
        if (activityType == DEFAULT_ACTIVITY_TYPE) {
            deleteIcon.setVisibility(View.GONE);
            deleteText.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.VISIBLE);
            downloadText.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.VISIBLE);
            deleteText.setVisibility(View.VISIBLE);
            downloadIcon.setVisibility(View.GONE);
            downloadText.setVisibility(View.GONE);
        }

        // Created before the prev/next listeners are registered and before it is attached to the
        // VideoView further down.
        mediaController = new MediaController(this);
        videoView = findViewById(R.id.videoview2);
        videoView.setVideoURI(Uri.parse(videoPath));

        // Setting On Click Listeners
        deleteLayout.setOnClickListener(new VideoPlayerActionClickListener(this));
        shareLayout.setOnClickListener(new VideoPlayerActionClickListener(this));
        downloadLayout.setOnClickListener(new VideoPlayerActionClickListener(this));
        whatsAppShareLayout.setOnClickListener(new VideoPlayerActionClickListener(this));

        videoViewAnchor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        // show(5000) displays the controls for five seconds, after which they hide
                        // by themselves.
                        mediaController.show(5000);
                    }
                }
            }
        });

        // The first listener handles next and the second handles previous. With three paths at
        // position 2, next makes it 3, which fails the size check, so it returns to 2 and the
        // current video keeps playing.
        mediaController.setPrevNextListeners(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.v("posotion 2", "" + position);
                position++;
                Log.v("posotion 3", "" + position);
                if (position < videoPaths.size()) {

                    currentPath = videoPaths.get(position);
                    videoView.setVideoURI(Uri.parse(videoPaths.get(position)));

                    mediaController.show(5000);
                    videoView.start();
                    Log.v("posotion 4", "" + position);
                } else {
                    position--;
                    currentPath = videoPaths.get(position);
                }
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At position 0, previous makes it -1, which fails the check, so it is restored to
                // 0 and currentPath re-read.
                position--;
                if (position >= 0) {

                    currentPath = videoPaths.get(position);

                    videoView.setVideoURI(Uri.parse(videoPaths.get(position)));
                    mediaController.show(5000);
                    videoView.start();

                } else {
                    position++;
                    currentPath = videoPaths.get(position);
                }
            }
        });

        // The controls are anchored to the wrapper layout rather than the VideoView, matching the
        // layout whose click also toggles them.
        mediaController.setAnchorView(findViewById(R.id.video_view_anchor));
        videoView.setMediaController(mediaController);

        videoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // One toggle per tap: only the press toggles, and the rest of the gesture is
                // consumed too.
                if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
                if (mediaController != null) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show(5000);
                    }
                }

                // Returning true consumes the touch, so neither VideoView nor the anchor toggles
                // the controls a second time.
                return true;
            }
        });

        // Playing video automatically
        videoView.start();
        // On completion the next list item is loaded and started without showing the controls;
        // after the last item position steps back and nothing restarts. Any exception is printed,
        // not rethrown.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                try {

                    position++;
                    Log.v("posotion 3", "" + position);
                    if (position < videoPaths.size()) {

                        currentPath = videoPaths.get(position);

                        videoView.setVideoURI(Uri.parse(videoPaths.get(position)));

                        videoView.start();
                        Log.v("posotion 4", "" + position);
                    } else {
                        position--;
                        currentPath = videoPaths.get(position);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onResume() {
        Log.v("@imageviewactivity","Onresumellalllalalalalalallalalalalalalalalalalalalalalallalal");
        Log.v("resume","videoplayer");
        // Seeks to 1 ms on every resume, including the first one right after onCreate, so
        // returning to the activity puts playback back near the start.
        videoView.seekTo(1);
        super.onResume();
    }
}
