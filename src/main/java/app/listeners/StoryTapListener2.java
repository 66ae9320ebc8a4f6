package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.InstaHighlightActivity;

public final class StoryTapListener2 implements View.OnClickListener {
    public final InstaHighlightActivity activity;
    @Override
    public final void onClick(View view) {
        // A negative o would make m.get throw, so it is checked; setting r first makes a second
        // tap fail this test.
        if (!activity.storiesProgressView.r && !activity.storiesProgressView.s && !activity.storiesProgressView.q &&
                activity.storiesProgressView.o >= 0) {
            activity.storiesProgressView.r = true;
            activity.storiesProgressView.m.get(activity.storiesProgressView.o).a(true);
        }
    }
    public StoryTapListener2(InstaHighlightActivity activity) {
        this.activity = activity;
    }
}
