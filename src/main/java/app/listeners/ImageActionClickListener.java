/*
 * Turns a tap on one of the image viewer's four action buttons into a StatusSaver for the image at
 * the activity's currentPath.
 */
package app.listeners;

import android.view.View;

import com.vellarex.statusdownloader.R;
import com.vellarex.statusdownloader.Activity.ImageViewActivity;

import java.util.Objects;

import action.StatusAction;
import app.download2.StatusSaver;

public final class ImageActionClickListener implements View.OnClickListener {
    public final ImageViewActivity activity;

    public ImageActionClickListener(ImageViewActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public final void onClick(View view) {
        ImageViewActivity context = this.activity;
        Objects.requireNonNull(context);
        StatusAction defaultAction = null;
        // Ids other than these four leave the action null, and the tap does nothing.
        switch (view.getId()) {
            case R.id.loutDelete:
                defaultAction = StatusAction.DELETE;
                break;
            case R.id.loutDownload:
                defaultAction = StatusAction.DOWNLOAD;
                break;
            case R.id.loutShare:
                defaultAction = StatusAction.SHARE;
                break;
            case R.id.loutWhatsAppShare:
                defaultAction = StatusAction.WHATSAPP_SHARE;
                break;
        }

        if (defaultAction != null) {
            // Only the constructor is called and the object is not kept; it gets the activity, the
            // chosen action, 1, the current file path, true and a DeleteStatusCallback for the
            // same activity.
            new StatusSaver(context, defaultAction, 1, context.currentPath, true, new DeleteStatusCallback(context));
        }
    }
}
