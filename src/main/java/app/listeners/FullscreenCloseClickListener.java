package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.ActivityFullscreenSlideView;

import cn.jzvd.JZVideoPlayer;

public class FullscreenCloseClickListener implements View.OnClickListener {
    public final ActivityFullscreenSlideView activity;

    public FullscreenCloseClickListener(ActivityFullscreenSlideView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // finish() runs first regardless; the players are released only when the adapter holds a
        // player.
        if (activity.adapter.videoPlayer != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }
}
