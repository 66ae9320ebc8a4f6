package app.gallery;

import android.view.KeyEvent;
import android.view.View;

/**
 * Returning true consumes the back key only while in selection mode. Otherwise false lets normal
 * back handling run.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final DownloadFragment owner;

    public BackKeyListener(DownloadFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        DownloadFragment fragment = owner;
        // Only ACTION_UP is handled, so one press acts once rather than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (fragment.i() != null && fragment.selectionMode) {
                // The fade is started, but the bar is set GONE immediately after, so it disappears
                // at once.
                fragment.selectionBar.animate().alpha(0f).setDuration(200);
                fragment.selectionBar.setVisibility(View.GONE);
                fragment.selectionMode = false;
                if (fragment.selectedItems != null) fragment.selectedItems.clear();
                if (fragment.selectedIds != null) {
                    fragment.selectedIds.clear();
                    // The count is reset only when selectedIds exists.
                    fragment.selectedCount = 0;
                }
                if (fragment.statusItems != null && fragment.statusItems.size() > 0) {
                    for (int i = 0; i < fragment.statusItems.size(); i++) {
                        // Every item's video flag is set false when leaving selection mode.
                        fragment.statusItems.get(i).video = false;
                    }
                }
                if (fragment.adapter != null) {
                    fragment.adapter.a.b();
                }
                return true;
            } else {
                System.out.println("onBackPressed  else");
            }
        }
        return false;
    }
}
