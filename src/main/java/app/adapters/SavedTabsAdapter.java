/*
 * Follows the same pager pattern as HomeTabsAdapter with different fragments. It has tabCount
 * pages: page 0 is a StatusImageFragment and every later page is a WhatsAppBusinessVideoFragment,
 * and each getItem call creates a new instance stored in imageTab or videoTab.
 */
package app.adapters;

import app.gallery.StatusImageFragment;
import app.gallery.WhatsAppBusinessVideoFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SavedTabsAdapter extends FragmentPagerAdapter {

    public final int tabCount;
    public StatusImageFragment imageTab;
    public WhatsAppBusinessVideoFragment videoTab;

    public SavedTabsAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public int getCount() {
        return this.tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 is the image page. Every other index yields a new video fragment and
        // overwrites videoTab.
        if (position == 0) {
            this.imageTab = new StatusImageFragment();
            return  imageTab;
        }
        this.videoTab = new WhatsAppBusinessVideoFragment();
        return  videoTab;
    }
}
