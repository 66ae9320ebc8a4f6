/*
 * Feeds a FragmentPagerAdapter with tabCount pages. Page 0 is an image fragment and every later
 * page is a video fragment, and the most recently created fragment of each kind is kept in a
 * public field.
 */
package app.adapters;

import android.annotation.SuppressLint;

import app.gallery.WhatsAppImageFragment;
import app.gallery.WhatsAppVideoFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

@SuppressLint("WrongConstant")
public class HomeTabsAdapter extends FragmentPagerAdapter {

    /**
     * Set once by the constructor. With a tabCount of 3, positions 1 and 2 both get video
     * fragments, and videoTab ends up holding whichever was made last.
     */
    public final int tabCount;
    public WhatsAppImageFragment imageTab;
    public WhatsAppVideoFragment videoTab;

    public HomeTabsAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public int getCount() {
        return this.tabCount;
    }

    /**
     * Position 0 creates WhatsAppImageFragment, and every other position creates
     * WhatsAppVideoFragment. Each call makes a new instance and overwrites imageTab or videoTab.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            this.imageTab = new WhatsAppImageFragment();
            return  imageTab;
        }
        this.videoTab = new WhatsAppVideoFragment();
        return  videoTab;
    }
}
