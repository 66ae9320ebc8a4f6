/*
 * Shows one video with its owner's name, caption and picture, and lets the user save it. onCreate
 * reads six string extras into fields, hands the owner details to ImageShower.showOwner, sets up
 * the player with the video URL and loads the cover into the player's thumbnail. The download
 * button goes through a storage-permission check; the download runs either straight away or from
 * onRequestPermissionsResult once the grant arrives. Back first lets a full-screen player return
 * to its window, and pausing the screen releases every player.
 */
package com.vellarex.statusdownloader.Activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.vellarex.statusdownloader.R;

/**
 * One Instagram video with its owner. Extras (MediaOpenListener, ProfileItemClickListener,
 * GridItemClickListener, IgtvAdapter): full_name, title (caption), id (media id, the file name),
 * imgUrl (the cover), profileUrl, videoUrl. The download icon saves videoUrl as <id>.mp4.
 */
public class VideoShower extends AppCompatActivity {

    /**
     * Filled only in onCreate from the intent extras; any of them is null when its extra was not
     * passed.
     */
    public String fullName, title, mediaId, imageUrl, profileUrl, videoUrl;
    public JZVideoPlayerStandard player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_shower);

        fullName = getIntent().getStringExtra("full_name");
        title = getIntent().getStringExtra("title");
        mediaId = getIntent().getStringExtra("id");
        imageUrl = getIntent().getStringExtra("imgUrl");
        profileUrl = getIntent().getStringExtra("profileUrl");
        videoUrl = getIntent().getStringExtra("videoUrl");

        ImageShower.showOwner(this, fullName, title, profileUrl);
        player = findViewById(R.id.shower_video);
        // Without a video URL the player is left unset, but the cover and owner details are still
        // shown.
        if (videoUrl != null) {
            player.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        }
        // The cover goes into the player's own thumbnail view, so it shows until playback starts.
        Glide.with(this).load(imageUrl).into(player.thumbImageView);

        findViewById(R.id.shower_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through this class's onBackPressed, so a full-screen player leaves full
                // screen before the screen closes.
                onBackPressed();
            }
        });
        findViewById(R.id.shower_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LOLLIPOP_MR1 is API 22, so the runtime check runs only on API 23 and up, where
                // storage permission is granted at run time rather than at install. Without the
                // grant nothing is saved on this tap; the save happens later in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is the code that onRequestPermissionsResult checks before it
                    // saves.
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                } else {
                    download();
                }
            }
        });
    }

    public void download() {
        // The file name is the media id plus ".mp4"; for example, id "123" is saved as "123.mp4".
        ImageShower.saveMedia(this, videoUrl, mediaId + ".mp4");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is cancelled, or a denial saves nothing; the
        // next tap asks again.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download();
        }
    }

    @Override
    public void onBackPressed() {
        // A player in full screen goes back to its window first.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback while the screen is in the background.
        JZVideoPlayer.releaseAllVideos();
    }
}
