package app.adapters;

import app.gallery.StatusImageFragment;
import app.gallery.WhatsAppBusinessVideoFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SavedTabsAdapter extends FragmentPagerAdapter {

    public final int tabCount;
    public StatusImageFragment tab1;
    public WhatsAppBusinessVideoFragment tab2;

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
        if (position == 0) {
            this.tab1 = new StatusImageFragment();
            return  tab1;
        }
        this.tab2 = new WhatsAppBusinessVideoFragment();
        return  tab2;
    }
}
