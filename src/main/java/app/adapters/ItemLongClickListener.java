/*
 * Handles a long press on a SearchAdapter row. It scans the adapter's stored ChatRecord list for
 * the first record whose size field contains SearchAdapter.userName and records the match in the
 * adapter's isFound and selectedIndex. It then plays the expand-in animation on the row container,
 * with ExpandAnimationListener as the animation's listener.
 */
package app.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.model.ChatRecord;

import com.vellarex.statusdownloader.R;

import java.util.ArrayList;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final SearchAdapter host;
    public final SearchAdapter.SearchViewHolder holder;

    public ItemLongClickListener(final SearchAdapter host, final SearchAdapter.SearchViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(final View view) {

        ArrayList<ChatRecord> records = host.storage.getRecords(host.context);
        if (records != null && records.size() > 0) {
            for (int index = 0; index < records.size(); ++index) {
                if ((records.get(index)).size.contains(SearchAdapter.userName)) {
                    host.isFound = true;
                    host.selectedIndex = index;
                    // The scan stops at the first match. With no match, or with a null or empty
                    // list, isFound and selectedIndex keep whatever values they held before.
                    break;
                }
            }
        }

        if (holder.containerLayout != null) {
            Animation animation = AnimationUtils.loadAnimation(host.context, R.anim.anim_expand_in);
            holder.containerLayout.startAnimation(animation);
            animation.setAnimationListener(new ExpandAnimationListener(host));
        }

        return true;
    }

}
