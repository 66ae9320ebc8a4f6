/*
 * Plays one video full-screen from the URI in the launching intent's "URL" extra, keeping the
 * screen on while it plays. onCreate attaches a MediaController, shows a progress bar, starts
 * playback and registers three inner listeners. The prepared listener hides the progress bar; the
 * error and completion listeners both close the activity, the error one after a short toast.
 */
package com.vellarex.statusdownloader.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.vellarex.statusdownloader.R;

public class VideoViewActivity extends Activity {

    /**
     * Starts empty, but getStringExtra returns null when the intent has no "URL" extra, and that
     * null replaces the default.
     */
    public String videoUrl = "";
    public MediaController controller;
    public ProgressBar progressBar;
    public VideoView videoView;

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView below, or Android throws when
        // the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_videoview);
        videoView = findViewById(R.id.video_view);
        progressBar = findViewById(R.id.progressBar);
        Intent intent = getIntent();
        if (intent != null) {
            videoUrl = intent.getStringExtra("URL");
        }
        controller = new MediaController(this);
        // Stays visible from here until PreparedListener runs once the media is ready.
        progressBar.setVisibility(View.VISIBLE);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.requestFocus();
        videoView.start();
        videoView.setOnPreparedListener(new PreparedListener());
        videoView.setOnErrorListener(new ErrorListener());
        videoView.setOnCompletionListener(new CompletionListener());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Reaching the end of the video closes the screen, so nothing is left to replay.
            finish();
        }
    }

    public class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        @SuppressLint({"WrongConstant"})
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Toast.makeText(getApplicationContext(), "Error in Video", Toast.LENGTH_SHORT).show();
            finish();
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener as well.
            return true;
        }
    }

    public class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        @SuppressLint({"WrongConstant"})
        public void onPrepared(MediaPlayer mediaPlayer) {
            // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
