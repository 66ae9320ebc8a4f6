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
        // Goes back to the previous story; the view ignores the tap while a skip or reverse is
        // still running or when no story is current.
        progressView.reverse();
    }
}
