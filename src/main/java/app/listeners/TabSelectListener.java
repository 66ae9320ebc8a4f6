/*
 * Keeps the downloaded screen's pager and tab icons in step with tab selection. A selected tab
 * moves the pager and takes the toolbar colour; an unselected tab turns back to white.
 */
package app.listeners;

import android.graphics.PorterDuff;

import com.vellarex.statusdownloader.Activity.DownloadedActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {

    public final DownloadedActivity activity;

    public TabSelectListener(DownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Page index equals tab position, so selecting tab 1 shows page 1.
        activity.viewPager.setCurrentItem(position);
        // Both tints use SRC_IN on tab.getIcon(), so each call replaces the previous filter instead of
        // stacking.
        tab.getIcon().setColorFilter(activity.getResources().getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Every tab must have an icon, because getIcon() is dereferenced without a check.
        tab.getIcon().setColorFilter(activity.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
