package app.adapters;

import app.gallery.DetailsDialogHelper;
import app.gallery.ImageListFragment;

/**
 * Fragment pager whose page count is fixed when it is built.
 */
public class HomePagerAdapter extends c.n.b.k0 {

    public int count;

    public HomePagerAdapter(c.n.b.c0 fm, final int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public c.n.b.m_2 l(int itemPosition) {
        // Position 1 gives DetailsDialogHelper; 0 and every other position give ImageListFragment.
        switch (itemPosition) {

            case 0:
               return  new ImageListFragment();
            case 1:
                return new DetailsDialogHelper();
            default: return  new ImageListFragment();
        }

    }

    @Override
    public int c() {
        return count;
    }
}
