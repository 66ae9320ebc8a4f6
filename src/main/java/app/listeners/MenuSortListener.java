/*
 * Handles the three sort choices of the drawer activity's popup menu. After any sort, each branch
 * rebuilds the adapter the same way, so the activity's adapter field points at the one on screen.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.adapters.ActivityAdapter;
import app.list.NameComparator;
import app.list.ThumbComparator;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.R;

import java.util.Collections;

/**
 * Re-sorts activity.mediaList in place from the sort menu, then sets a new adapter over the
 * same list so the new order shows.
 */
public final class MenuSortListener implements PopupMenu.OnMenuItemClickListener {

    public final ActivitywithDrawer activity;

    public MenuSortListener(ActivitywithDrawer activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        // A null or empty list leaves everything untouched, whichever item was chosen.
        if (activity.mediaList != null && activity.mediaList.size() > 0) {

            int id = item.getItemId();
            if (id == R.id.alphabet) {

                // ThumbComparator orders "alphabet"; NameComparator orders both "oldest" and
                // "recent".
                Collections.sort(activity.mediaList, new ThumbComparator());
                // Discards item views cached for the previous adapter before the new adapter is
                // installed.
                activity.recyclerView.getRecycledViewPool().clear();
                activity.adapter = new ActivityAdapter(activity, activity.mediaList, activity);
                activity.recyclerView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();

            } else if (id == R.id.oldest) {

                Collections.sort(activity.mediaList, new NameComparator());
                activity.recyclerView.getRecycledViewPool().clear();
                activity.adapter = new ActivityAdapter(activity, activity.mediaList, activity);
                activity.recyclerView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();

            } else if (id == R.id.recent) {

                Collections.sort(activity.mediaList, new NameComparator());
                // Reversing after the name sort gives the exact reverse of the "oldest" order: a
                // sorted [a, b, c] becomes [c, b, a].
                Collections.reverse(activity.mediaList);
                activity.recyclerView.getRecycledViewPool().clear();
                activity.adapter = new ActivityAdapter(activity, activity.mediaList, activity);
                activity.recyclerView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            }
        }
        // Returns false on every path, whether or not a sort ran.
        return false;
    }
}
