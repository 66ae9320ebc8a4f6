package app.adapters;

import android.annotation.SuppressLint;

import app.gallery.WhatsAppImageFragment;
import app.gallery.WhatsAppVideoFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

@SuppressLint("WrongConstant")
public class HomeTabsAdapter extends FragmentPagerAdapter {

    public final int tabCount;
    public WhatsAppImageFragment tab1;
    public WhatsAppVideoFragment tab2;

    public HomeTabsAdapter(FragmentManager fm, int tabCount2) {
        super(fm);
        this.tabCount = tabCount2;
    }

    @Override
    public int getCount() {
        return this.tabCount;
    }

    /**
     * Position 0 creates WhatsAppImageFragment, and every other position creates
     * WhatsAppVideoFragment. Each call makes a new instance and overwrites tab1 or tab2.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            this.tab1 = new WhatsAppImageFragment();
            return  tab1;
        }
        this.tab2 = new WhatsAppVideoFragment();
        return  tab2;
    }
}
