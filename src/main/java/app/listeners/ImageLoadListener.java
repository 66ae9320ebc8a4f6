/*
 * Glide request listener for the profile image. It reveals the activity's profile view once the
 * image is ready and marks failures as handled.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {
    public final UserProfileResponseCallback owner;

    public ImageLoadListener(UserProfileResponseCallback owner) {
        this.owner = owner;
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The profile view appears only after the image has loaded.
        owner.activity.profileView.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on to set the drawable on the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is not called and the profile view is left as it was.
        return true;
    }
}
