/*
 * Drives selection in the album list: a long press enters multi-select mode, and later long
 * presses or taps flip single items through the activity's toggleSelection, with the activity
 * owning all selection state.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.AlbumActivity;

import java.util.ArrayList;

import app.list.RecyclerItemClickListener;
import app.model.AlbumItem;

public class AlbumItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final AlbumActivity activity;

    public AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A fresh selection starts from empty lists; selectedCount is reset only when the id list
        // exists.
        if (!activity.selectionStarted) {
            ArrayList<AlbumItem> selectedItems = activity.selectedItems;
            if (selectedItems != null) {
                selectedItems.clear();
            }
            ArrayList<Long> selectedIds = activity.selectedIds;
            if (selectedIds != null) {
                selectedIds.clear();
                activity.selectedCount = 0;
            }
        }
        // isMultiSelect is static, so the mode is shared by every AlbumActivity instance.
        if (AlbumActivity.isMultiSelect) {
            if (!activity.selectionStarted) {
                activity.selectedItems = new ArrayList<>();
                activity.selectionStarted = true;
            }
            activity.toggleSelection(position);
            return;
        }
        if (!activity.selectionStarted) {
            activity.selectedItems = new ArrayList<>();
            activity.selectionStarted = true;
        }
        // The first long press only enters the mode and does not select the pressed item; the full
        // refresh lets the rows redraw for it.
        AlbumActivity.isMultiSelect = true;
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        activity.selectionBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.selectionStarted) {
            activity.toggleSelection(position);
        }
    }
}
