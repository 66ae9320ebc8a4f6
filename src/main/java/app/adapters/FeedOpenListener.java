package app.adapters;

import android.content.Intent;
import android.view.View;

import app.gallery.StoryFragment;
import app.model.ParcelableStatus;

import com.vellarex.statusdownloader.Activity.ActivityFullscreenSlideView;

import java.util.ArrayList;

/**
 * Tap on a story cell of FeedAdapter outside selection mode: opens the full-screen slide view on
 * that story. In selection mode the list's touch listener toggles the cell, so nothing happens
 * here.
 */
public final class FeedOpenListener implements View.OnClickListener {

    public final FeedAdapter adapter;
    public final int position;

    public FeedOpenListener(FeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (StoryFragment.isDownloadAll) {
            return;
        }
        // Ad slots are left out of the pages; page index counts the stories before the tapped one.
        ArrayList<ParcelableStatus> stories = new ArrayList<>();
        int page = 0;
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.getItemViewType(i) != 22) {
                continue;
            }
            if (i == position) {
                page = stories.size();
            }
            stories.add(adapter.items.get(i));
        }
        // The slide view reverses the list it is given, so the tapped story is counted from the end.
        Intent intent = new Intent(adapter.context, ActivityFullscreenSlideView.class);
        intent.putParcelableArrayListExtra("stories", stories);
        intent.putExtra("position", stories.size() - 1 - page);
        adapter.context.startActivity(intent);
    }
}
