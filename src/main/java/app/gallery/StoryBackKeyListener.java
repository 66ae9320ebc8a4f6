/*
 * Handles the back key for a StoryFragment. On key-up while tick-selection mode is on, it hides
 * the selection bar and clears the selection, the pending download ids and each item's selected
 * flag. It then redraws the list and consumes the event. In every other case it returns false, so
 * back keeps its normal handling.
 */
package app.gallery;

import android.view.KeyEvent;
import android.view.View;

public final class StoryBackKeyListener implements View.OnKeyListener {

    public final StoryFragment fragment;
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event){

        StoryFragment fragment = this.fragment;
        System.out.println("onBackPressed showtickstory : " + StoryFragment.isDownloadAll);
        // Back is handled on key-up, so each press is handled once.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            System.out.println("onBackPressed showtickstory : " + StoryFragment.isDownloadAll);
            // Acts only while the tick-selection mode is on and fragment.getActivity() is non-null.
            if(fragment.getActivity() != null && StoryFragment.isDownloadAll) {
                fragment.selectionBar.animate().alpha(0.0F).setDuration(200L);
                fragment.selectionBar.setVisibility(View.GONE);
                // isDownloadAll is static on StoryFragment, so clearing it ends selection mode for
                // every StoryFragment.
                StoryFragment.isDownloadAll = false;
                if(fragment.selectedList != null) {
                    fragment.selectedList.clear();
                }

                if(fragment.downloadIds != null) {
                    fragment.downloadIds.clear();
                    // receivedCount is zeroed together with the ids so that a later batch counts
                    // from the start.
                    fragment.receivedCount = 0;
                }

                if(fragment.mediaList != null) {
                    for(int index = 0; index < fragment.mediaList.size(); ++index) {
                        (fragment.mediaList.get(index)).selected = false;
                    }
                }

                if(fragment.mediaAdapter != null) {
                    fragment.mediaAdapter.notifyDataSetChanged();
                }
                // Returning true consumes the key, so no other handler acts on this back press.
                return true;
            } else {
                    System.out.println("onBackPressed  else");
            }
        }

        // Key-down, other keys and back outside selection mode all pass through unconsumed.
        return false;

    }



    public StoryBackKeyListener(StoryFragment fragment) {
        this.fragment = fragment;
    }
}
