package app.listeners;

import android.graphics.PorterDuff;

import com.vellarex.statusdownloader.Activity.DownloadedActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the pager in step with the tabs and switches each tab's tint between colorToolbar and
 * colorWhite.
 */
public class TabSelectListener implements TabLayout.d_2 {

    public final DownloadedActivity activity;

    public TabSelectListener(DownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        int position = tab.d;
        activity.viewPager.setCurrentItem(position);
        // Both tints use SRC_IN on tab.a, so each call replaces the previous filter instead of
        // stacking.
        tab.a.setColorFilter(activity.getResources().getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        tab.a.setColorFilter(activity.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }
}
