/*
 * Supplies pager pages as new fragment instances chosen by position, with the number of pages set
 * by the count given to the constructor.
 */
package app.adapters;

import app.gallery.DownloadedVideoFragment;
import app.gallery.ImageListFragment;

public class HomePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * getCount returns this value unchanged, and the pager asks getItem only for positions below
     * it.
     */
    public int count;

    public HomePagerAdapter(androidx.fragment.app.FragmentManager fm, final int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int itemPosition) {
        // Position 1 gives DownloadedVideoFragment; 0 and every other position give ImageListFragment.
        switch (itemPosition) {

            case 0:
               return  new ImageListFragment();
            case 1:
                return new DownloadedVideoFragment();
            default: return  new ImageListFragment();
        }

    }

    @Override
    public int getCount() {
        return count;
    }
}
