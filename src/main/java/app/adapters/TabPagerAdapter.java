/*
 * Supplies the tabs of a FragmentPagerAdapter: position 0 is a new StatusImageListFragment, and
 * every other position is a new VideoListFragment. The page count is fixed at construction. Each
 * created fragment is also kept in a field, so the fields point at the latest instance made for
 * that tab.
 */
package app.adapters;

import app.gallery.StatusImageListFragment;
import app.gallery.VideoListFragment;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public final int count;
    public StatusImageListFragment firstFragment;
    public VideoListFragment secondFragment;

    public TabPagerAdapter(androidx.fragment.app.FragmentManager fm, int tabCount) {
        super(fm);
        this.count = tabCount;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {

        switch (position) {
            case 0:
                firstFragment = new StatusImageListFragment();
                return firstFragment;
            default:
                secondFragment = new VideoListFragment();
                return secondFragment;
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
