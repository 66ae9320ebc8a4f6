package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.InstaHighlightActivity;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class StoryTapListener implements View.OnClickListener {
    public final InstaHighlightActivity activity;
    public StoryTapListener(InstaHighlightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StoriesProgressView progressView = activity.storiesProgressView;
        // Skips the tap when r, s or q is set; setting s below makes repeat taps no-ops.
        if (!progressView.r && !progressView.s && !progressView.q) {
            int current = progressView.o;
            // A negative o is never used to index m.
            if (current >= 0) {
                i.a.a.a.a_2 progressBar = progressView.m.get(current);
                progressView.s = true;
                progressBar.a(false);
            }
        }
    }
}
