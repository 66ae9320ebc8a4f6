package app.listeners;

import android.graphics.PorterDuff;

import com.vellarex.statusdownloader.Activity.GBActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Tints a tab white in b, and in c moves the pager to the tab's d before tinting it the toolbar
 * colour.
 */
public class GBTabListener implements TabLayout.d_2 {

    public final GBActivity activity;

    public GBTabListener(GBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        tab.a.setColorFilter(activity.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void c(TabLayout.g_2 tab) {
        activity.viewPager.setCurrentItem(tab.d);
        tab.a.setColorFilter(activity.getResources().getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
    }
}
