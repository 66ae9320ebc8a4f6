package app.adapters;

import app.gallery.StatusImageListFragment;
import app.gallery.VideoListFragment;

/**
 * Position 0 is the image list; every other position, including any beyond 1, gets the video list.
 */
public class TabPagerAdapter extends c.n.b.h0 {

    /**
     * The tab count is taken as given; it decides how many positions getItem is asked for.
     */
    public final int count;
    public StatusImageListFragment firstFragment;
    public VideoListFragment secondFragment;

    public TabPagerAdapter(c.n.b.c0 fm, int NumOfTabs) {
        super(fm);
        this.count = NumOfTabs;
    }

    @Override
    public c.n.b.m_2 getItem(int position) {

        // Each call creates a new fragment and replaces the field, so the fields refer to the
        // latest instances created.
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
