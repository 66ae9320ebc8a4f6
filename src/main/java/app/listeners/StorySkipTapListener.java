package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.Activity.InstaHighlightActivity;

public final class StorySkipTapListener implements View.OnClickListener {
    public final InstaHighlightActivity activity;
    @Override
    public final void onClick(View view) {
        // Skips to the next story; the view ignores the tap while a skip or reverse is still
        // running or when no story is current.
        activity.storiesProgressView.skip();
    }
    public StorySkipTapListener(InstaHighlightActivity activity) {
        this.activity = activity;
    }
}
