package app.listeners;

import android.graphics.PorterDuff;

import com.vellarex.statusdownloader.Activity.GBActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Tints an unselected tab white, and on selection moves the pager to the tab's position before
 * tinting it the toolbar colour.
 */
public class GBTabListener implements TabLayout.OnTabSelectedListener {

    public final GBActivity activity;

    public GBTabListener(GBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getIcon().setColorFilter(activity.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
        tab.getIcon().setColorFilter(activity.getResources().getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
    }
}
