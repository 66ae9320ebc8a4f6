package app.adapters;

import android.content.Intent;
import android.view.View;

import app.model.AlbumItem;

import com.vellarex.statusdownloader.Activity.ActivityFullscreenSlideView;
import com.vellarex.statusdownloader.Activity.AlbumActivity;
import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;
import com.vellarex.statusdownloader.Activity.ImageShower;
import com.vellarex.statusdownloader.Activity.VideoShower;

/**
 * Tap on a grid cell outside selection mode: a highlight story opens the full-screen slide view at
 * that cell, an album child opens the image or video viewer. In selection mode the list's touch
 * listener toggles the cell, so nothing happens here.
 */
public final class GridItemClickListener implements View.OnClickListener {

    public final StoryGridAdapter storyAdapter;
    public final AlbumGridAdapter albumAdapter;
    public final int position;

    public GridItemClickListener(StoryGridAdapter adapter, int position) {
        this.storyAdapter = adapter;
        this.albumAdapter = null;
        this.position = position;
    }

    public GridItemClickListener(AlbumGridAdapter adapter, int position) {
        this.storyAdapter = null;
        this.albumAdapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (storyAdapter != null) {
            if (HeighLightStory_shower.selectMode) {
                return;
            }
            // The grid shows the stories last first, and the slide view reverses the list it is
            // given, so page position is the same as the tapped cell.
            Intent intent = new Intent(storyAdapter.context, ActivityFullscreenSlideView.class);
            intent.putParcelableArrayListExtra("stories", storyAdapter.stories);
            intent.putExtra("position", position);
            storyAdapter.context.startActivity(intent);
        } else {
            if (AlbumActivity.isMultiSelect) {
                return;
            }
            AlbumActivity activity = (AlbumActivity) albumAdapter.context;
            AlbumItem item = albumAdapter.items.get(position);
            Intent intent;
            // A video child has a real videoUrl; an image child has a single space there.
            if (item.videoUrl != null && !item.videoUrl.equalsIgnoreCase(" ")) {
                intent = new Intent(activity, VideoShower.class);
                intent.putExtra("videoUrl", item.videoUrl);
                intent.putExtra("imgUrl", item.thumbnailUrl);
            } else {
                intent = new Intent(activity, ImageShower.class);
                intent.putExtra("imgUrl", item.imageUrl);
            }
            intent.putExtra("full_name", activity.fullName);
            intent.putExtra("title", activity.mediaTitle);
            intent.putExtra("id", item.mediaId);
            intent.putExtra("profileUrl", activity.userImageUrl);
            activity.startActivity(intent);
        }
    }
}
