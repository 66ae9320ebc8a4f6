/*
 * Applies one fetched profile to the profile screen. It loads the picture into profileImage with
 * Glide and fills the count and text views. All values are captured in the constructor, so the
 * runnable carries them to wherever it runs. Because it sets views, it has to run on the UI
 * thread.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public final class ProfileUpdateRunnable implements Runnable {

    public final UserProfileResponseCallback holder;

    public final String imageUrl;
    public final int followers;
    public final int following;
    public final int posts;
    public final String username;
    public final String fullName;
    public final String bio;
    public final String website;

    /**
     * Argument order differs from field order: mediaCount fills posts, followed by followerCount
     * and followingCount.
     */
    public ProfileUpdateRunnable(UserProfileResponseCallback holder, String imageFromServer,
                                 int mediaCount, int followerCount, int followingCount, String username,
                                 String fullName, String bio, String external) {
        this.holder = holder;
        this.imageUrl = imageFromServer;
        this.followers = followerCount;
        this.following = followingCount;
        this.posts = mediaCount;
        this.username = username;
        this.fullName = fullName;
        this.bio = bio;
        this.website = external;
    }

    @Override
    public final void run() {
        // Image loading is skipped once the activity is finishing, but the text fields below are
        // still set.
        if (!holder.activity.isFinishing()) {
            RequestBuilder<Drawable> request = Glide.with(holder.activity.getApplicationContext()).asDrawable().load(imageUrl);
            // Decodes to 300×300 with a centre crop; skipMemoryCache(false) keeps Glide's memory
            // cache in use.
            RequestBuilder<Drawable> sizedRequest = request.apply(new RequestOptions().override(300, 300).centerCrop().skipMemoryCache(false));
            ImageLoadListener listener = new ImageLoadListener(holder);
            sizedRequest.listener(listener);
            sizedRequest.into(holder.activity.profileImage);
        }
        // A second request for the same URL also targets profileImage, this time built from the
        // activity rather than the application context. It replaces the first request on that view,
        // so it carries the listener too (otherwise profileView would never be shown).
        if (!holder.activity.isFinishing()) {
            RequestBuilder<Drawable> request = Glide.with(holder.activity).asDrawable().load(imageUrl);
            request.centerCrop().listener(new ImageLoadListener(holder)).into(holder.activity.profileImage);
        }
        // Counts are shown as plain decimals, so 1523 becomes "1523".
        holder.activity.postsText.setText(String.valueOf(posts));
        holder.activity.followersText.setText(String.valueOf(followers));
        holder.activity.followingText.setText(String.valueOf(following));
        // With a null username, Java string concatenation yields "@null".
        String handle = "@" + username;
        holder.activity.userNameText.setText(handle);
        holder.activity.fullNameText.setText(fullName);
        holder.activity.bioText.setText(bio);
        holder.activity.websiteText.setText(website);
    }
}
