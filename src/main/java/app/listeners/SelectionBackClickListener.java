/*
 * Handles the back control on ShowAllData: whichever of the story, download or IGTV fragment is
 * showing, a tap first leaves that fragment's selection mode, and a tap outside selection mode
 * finishes the activity. Leaving selection mode hides the selection bar, resets the fragment's
 * static isDownloadAll flag, empties its selected and id lists and clears the selected mark on
 * every media item. The flags are checked in the order story, downloads, IGTV, and with none set
 * ShowAllData finishes directly.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.ShowAllData;

import app.gallery.DownloadFragment;
import app.gallery.IgtvFragment;
import app.gallery.StoryFragment;
import app.model.ParcelableStatus;
import app.model.StatusInfo;

public final class SelectionBackClickListener implements View.OnClickListener {
    public final ShowAllData activity;

    public SelectionBackClickListener(ShowAllData activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShowAllData showAllData = this.activity;
        // The fragment fields are cast to their concrete types, so each must hold that fragment
        // type when its flag is set.
        if (showAllData.showingStory) {
            StoryFragment storyFragment = (StoryFragment) showAllData.storyFragment;
            // isDownloadAll is static, so it is shared by every StoryFragment, not just this one.
            if (StoryFragment.isDownloadAll) {
                storyFragment.selectionBar.animate().alpha(0.0f).setDuration(200L);
                storyFragment.selectionBar.setVisibility(View.GONE);
                StoryFragment.isDownloadAll = false;
                if (storyFragment.selectedList != null) {
                    storyFragment.selectedList.clear();
                }
                if (storyFragment.downloadIds != null) {
                    storyFragment.downloadIds.clear();
                    // The received count is reset only when the id list exists.
                    storyFragment.receivedCount = 0;
                }
                // Items are unmarked before the refresh so redrawn rows show as unselected.
                for (int i = 0; i < storyFragment.mediaList.size(); i++) {
                    ParcelableStatus msgInfo = storyFragment.mediaList.get(i);
                    msgInfo.selected = false;
                }
                RecyclerView.Adapter adapter = storyFragment.mediaAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            // Outside selection mode, this finishes the fragment's activity.
            storyFragment.getActivity().finish();
            return;
        }
        if (showAllData.showingDownloads) {
            DownloadFragment downloadFragment = (DownloadFragment) showAllData.downloadFragment;
            // This branch also requires getActivity() to be non-null before it leaves selection mode.
            if (downloadFragment.getActivity() != null && DownloadFragment.isDownloadAll) {
                downloadFragment.selectionBar.animate().alpha(0.0f).setDuration(200L);
                downloadFragment.selectionBar.setVisibility(View.GONE);
                DownloadFragment.isDownloadAll = false;
                RecyclerView.Adapter adapter = downloadFragment.mediaAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (downloadFragment.selectedList != null) {
                    downloadFragment.selectedList.clear();
                }
                if (downloadFragment.downloadIds != null) {
                    downloadFragment.downloadIds.clear();
                    downloadFragment.receivedCount = 0;
                }
                // Every media item loses its selected mark so a later selection starts clean.
                for (int i = 0; i < downloadFragment.mediaList.size(); i++) {
                    StatusInfo status = downloadFragment.mediaList.get(i);
                    status.selected = false;
                }
                return;
            }
            downloadFragment.getActivity().finish();
            return;
        }
        if (showAllData.showingIgtv) {
            IgtvFragment igtvFragment = (IgtvFragment) showAllData.igtvFragment;
            if (IgtvFragment.isDownloadAll) {
                // The bar is hidden without the fade used by the other two branches.
                igtvFragment.selectionBar.setVisibility(View.GONE);
                IgtvFragment.isDownloadAll = false;
                igtvFragment.mediaAdapter.notifyDataSetChanged();
                if (igtvFragment.selectedList != null) {
                    igtvFragment.selectedList.clear();
                }
                if (igtvFragment.downloadIds != null) {
                    igtvFragment.downloadIds.clear();
                    igtvFragment.receivedCount = 0;
                }
                for (int i = 0; i < igtvFragment.mediaList.size(); i++) {
                    ParcelableStatus msgInfo = igtvFragment.mediaList.get(i);
                    msgInfo.selected = false;
                }
                return;
            }
            // Outside selection mode the IGTV fragment's activity is finished.
            igtvFragment.getActivity().finish();
            return;
        }
        // Reached when no fragment flag is set.
        showAllData.finish();
    }
}
