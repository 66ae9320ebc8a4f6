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
    public void onItemLongClick(View view, int position) {
        // A long click outside selection mode first drops stale selections. receivedCount is reset
        // only when downloadIds exists.
        if (!StoryFragment.isDownloadAll) {
            if (this.fragment.selectedList != null) {
                this.fragment.selectedList.clear();
            }
            if (this.fragment.downloadIds != null) {
                this.fragment.downloadIds.clear();
                this.fragment.receivedCount = 0;
            }
        }
        // isDownloadAll is static, so it is shared by all StoryFragment instances.
        if (StoryFragment.isDownloadAll) {
            if (!StoryFragment.isDownloadAll) {
                this.fragment.selectedList = new ArrayList<>();
                StoryFragment.isDownloadAll = true;
            }
            this.fragment.toggleSelection(position);
            return;
        }
        // The first long click enters selection mode and shows the bar, but it does not toggle
        // item position.
        if (!StoryFragment.isDownloadAll) {
            this.fragment.selectedList = new ArrayList<>();
            StoryFragment.isDownloadAll = true;
        }
        this.fragment.selectionBar.setVisibility(View.VISIBLE);
        StoryFragment.isDownloadAll = true;

        if (this.fragment.mediaAdapter != null) {
            this.fragment.mediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Plain clicks change the selection only while selection mode is on.
        if (StoryFragment.isDownloadAll) {
            this.fragment.toggleSelection(position);
        }
    }
}
