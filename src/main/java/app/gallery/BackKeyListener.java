/*
 * Ends the fragment's select-all mode on a back key press: it hides the selection bar, clears the
 * selections and pending ids, and redraws the list. It consumes the key only when that mode was
 * on.
 */
package app.gallery;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final DownloadFragment owner;

    public BackKeyListener(DownloadFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        DownloadFragment fragment = owner;
        // Only the key-up event is handled; the key-down event is never consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Both an attached activity and the static isDownloadAll flag are needed.
            if (fragment.getActivity() != null && DownloadFragment.isDownloadAll) {
                fragment.selectionBar.animate().alpha(0f).setDuration(200);
                fragment.selectionBar.setVisibility(View.GONE);
                DownloadFragment.isDownloadAll = false;
                if (fragment.selectedList != null) fragment.selectedList.clear();
                if (fragment.downloadIds != null) {
                    fragment.downloadIds.clear();
                    // The count is reset only when downloadIds exists.
                    fragment.receivedCount = 0;
                }
                if (fragment.mediaList != null && fragment.mediaList.size() > 0) {
                    for (int i = 0; i < fragment.mediaList.size(); i++) {
                        // Every item's selected flag is set false when leaving selection mode.
                        fragment.mediaList.get(i).selected = false;
                    }
                }
                if (fragment.mediaAdapter != null) {
                    fragment.mediaAdapter.notifyDataSetChanged();
                }
                // Returning true consumes the back press so the host does not also navigate back;
                // in every other case false lets normal back handling run.
                return true;
            } else {
                System.out.println("onBackPressed  else");
            }
        }
        return false;
    }
}
