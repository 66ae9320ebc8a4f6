package app.listeners;

import android.content.ClipboardManager;
import android.content.Intent;

import com.vellarex.statusdownloader.Activity.InstagramActivity;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    private final InstagramActivity activity;

    @Override
    public final void onPrimaryClipChanged() {
        // Restarts this screen on every clipboard change. FLAG_ACTIVITY_NEW_TASK,
        // which is needed when starting from a base context, comes with
        // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED.
        this.activity.finish();
        Intent intent = new Intent(this.activity.getBaseContext(), InstagramActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        this.activity.getBaseContext().startActivity(intent);
    }

    public ClipboardChangeListener(InstagramActivity instagramActivity) {
        this.activity = instagramActivity;
    }
}
