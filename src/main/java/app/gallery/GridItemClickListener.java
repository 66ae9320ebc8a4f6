/*
 * Runs multi-select in the download grid through the static DownloadFragment.isDownloadAll flag.
 * The first long press clears any earlier selection and download ids, starts a fresh selectedList,
 * sets the flag, redraws the adapter and shows the selection bar. After that, long presses and
 * plain clicks only toggle the pressed position. While the flag is false, a plain click does
 * nothing.
 */
package app.gallery;

import android.view.View;

import app.list.RecyclerItemClickListener;

import java.util.ArrayList;

public class GridItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    public final DownloadFragment fragment;

    public GridItemClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        DownloadFragment fragment = this.fragment;
        ArrayList list;
        if (!DownloadFragment.isDownloadAll) {
            list = fragment.selectedList;
            if (list != null) {
                list.clear();
            }
            list = this.fragment.downloadIds;
            if (list != null) {
                list.clear();
                // receivedCount is reset only when downloadIds exists, so the count stays tied to
                // the ids it was tracking.
                this.fragment.receivedCount = 0;
            }
        }
        // isDownloadAll is static and shared by every DownloadFragment. Once it is set, a long
        // press only toggles the item.
        if (DownloadFragment.isDownloadAll) {
            if (!DownloadFragment.isDownloadAll) {
                this.fragment.selectedList = new ArrayList();
                DownloadFragment.isDownloadAll = true;
            }
            this.fragment.toggleItem(position);
            return;
        }
        if (!DownloadFragment.isDownloadAll) {
            this.fragment.selectedList = new ArrayList();
            DownloadFragment.isDownloadAll = true;
        }
        DownloadFragment.isDownloadAll = true;
        this.fragment.mediaAdapter.notifyDataSetChanged();
        // The bar fades to full opacity over 200 ms and is made visible in the same step.
        this.fragment.selectionBar.animate().alpha(1.0f).setDuration(200L);
        this.fragment.selectionBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (DownloadFragment.isDownloadAll) {
            this.fragment.toggleItem(position);
        }
    }
}
