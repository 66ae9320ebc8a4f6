package app.gallery;

import android.annotation.SuppressLint;
import android.view.View;

import app.list.RecyclerItemClickListener;

import java.util.ArrayList;

public class SelectionListener implements RecyclerItemClickListener.OnItemClickListener {

    public final StoryFragment fragment;

    public SelectionListener(StoryFragment storyFragment) {
        this.fragment = storyFragment;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onItemLongClick(View view, int i) {
        // A long click outside selection mode first drops stale selections. selectedCount is reset
        // only when selectedIds exists.
        if (!this.fragment.selectionMode) {
            if (this.fragment.selectedItems != null) {
                this.fragment.selectedItems.clear();
            }
            if (this.fragment.selectedIds != null) {
                this.fragment.selectedIds.clear();
                this.fragment.selectedCount = 0;
            }
        }
        // multiSelect is static, so it is shared by all StoryFragment instances.
        if (StoryFragment.multiSelect) {
            if (!this.fragment.selectionMode) {
                this.fragment.selectedItems = new ArrayList<>();
                this.fragment.selectionMode = true;
            }
            this.fragment.toggleSelection(i);
            return;
        }
        // The first long click enters selection mode and shows the bar, but it does not toggle
        // item i.
        if (!this.fragment.selectionMode) {
            this.fragment.selectedItems = new ArrayList<>();
            this.fragment.selectionMode = true;
        }
        this.fragment.selectionLayout.setVisibility(0);
        StoryFragment.multiSelect = true;

        if (this.fragment.adapter != null) {
            this.fragment.adapter.a.b();
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // Plain clicks change the selection only while selection mode is on.
        if (this.fragment.selectionMode) {
            this.fragment.toggleSelection(i);
        }
    }
}
