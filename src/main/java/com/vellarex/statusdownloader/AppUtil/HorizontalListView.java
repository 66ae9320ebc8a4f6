/*
 * A horizontally scrolling strip that shows one row of item views built from a ListAdapter and
 * turns a tap on an item into opening the highlight viewer screen. setAdapter rebuilds the row and
 * gives each item a PositionClickListener that holds its adapter index. On a tap, the listener
 * casts itemListener to StoryFragment, reads the highlight at that index from the fragment's
 * highlightList, and starts HeighLightStory_shower with its fields plus the user values held in
 * ShowAllData's static fields. itemListener must therefore be a StoryFragment whose highlightList
 * follows the adapter's order.
 */
package com.vellarex.statusdownloader.AppUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.vellarex.statusdownloader.Activity.HeighLightStory_shower;
import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.R;

import app.gallery.StoryFragment;
import app.model.LinkRecord;

public class HorizontalListView extends HorizontalScrollView {
    public ViewGroup itemContainer = null;
    public HighlightSelectionListener itemListener = null;

    @SuppressLint("WrongConstant")
    public HorizontalListView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        // ViewGroup itemContainer is the parent container that contains all the
        // item's views.
        itemContainer = new LinearLayout(context);
        ((LinearLayout) itemContainer).setOrientation(LinearLayout.HORIZONTAL);
        // The row spans the parent's width and is only as tall as its tallest item.
        itemContainer.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // itemContainer becomes the single child that HorizontalScrollView allows, so items go
        // into it rather than into this view.
        addView(itemContainer);
        setHorizontalScrollBarEnabled(false);
    }

    public void setAdapter(ListAdapter adapter) {
        // The constructor adds itemContainer, so this returns only if it has been removed since.
        if (getChildCount() == 0) {
            return;
        }
        View currentView;
        // A null adapter leaves the current items in place rather than clearing them.
        if (adapter != null) {
            // It removes the current items and reloads it with the items of the
            // adapter's view.
            itemContainer.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                // No convertView is passed, so every item view is built fresh on each call.
                currentView = adapter.getView(i, null, itemContainer);
                // Null views are skipped, but the listener still gets index i, so a tapped item
                // always maps to its adapter position.
                if (currentView != null) {
                    currentView.setOnClickListener(new PositionClickListener(i));
                    itemContainer.addView(currentView);
                }
            }
        }
    }

    // Implemented by the fragment that handles clicks on highlight items
    public interface HighlightSelectionListener {
    }

    public class PositionClickListener implements View.OnClickListener {
        public PositionClickListener(int index) {
            position = index;
        }

        @Override
        public void onClick(View view) {
            if (itemListener != null) {
                // Throws ClassCastException if itemListener is set to anything other than a
                // StoryFragment.
                StoryFragment fragment = (StoryFragment) itemListener;
                if (fragment.isNetworkAvailable()) {
                    if (fragment.getActivity() != null && fragment.receiver != null) {
                        try {
                            // The receiver is unregistered before leaving the screen;
                            // IllegalArgumentException, thrown when it is not registered, is
                            // caught so the tap still goes ahead.
                            fragment.getActivity().unregisterReceiver(fragment.receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    // position must be a valid index into highlightList, or get throws.
                    LinkRecord highlight = fragment.highlightList.get(position);
                    String highlightId = highlight.id;
                    String profileCover = highlight.profileCover;
                    String title = highlight.title;
                    Log.e("Highlight_Id--)", "" + highlightId);
                    Log.e("Highlight_profile--)", "" + profileCover);
                    Log.e("Highlight_userTitle--)", "" + title);
                    Log.e("Highlight_USER_ID--)", "" + ShowAllData.userId);
                    Log.e("Highlight_USER_Full--)", "" + ShowAllData.userFullName);
                    Log.e("Highlight_position--)", "" + fragment.highlightPosition);
                    Log.e("Highlight_name--)", "" + ShowAllData.userName);
                    Intent intent = new Intent(fragment.getActivity(), HeighLightStory_shower.class);
                    intent.putExtra("highlight_Id", highlightId);
                    intent.putExtra("hilight_profilecover", profileCover);
                    intent.putExtra("hilight_title", title);
                    intent.putExtra("USER_ID", ShowAllData.userId);
                    intent.putExtra("user_FULLNAME", ShowAllData.userFullName);
                    // The extra carries this item's index; fragment.highlightPosition is only
                    // logged.
                    intent.putExtra("position", position);
                    intent.putExtra("USER_NAME", ShowAllData.userName);
                    // An existing viewer activity in the task is brought forward instead of a
                    // second one being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    fragment.startActivity(intent);
                } else if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(),
                            fragment.getResources().getString(R.string.internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        public int position;
    }

}
