package app.listeners;

import android.graphics.PorterDuff;

import com.vellarex.statusdownloader.Activity.BusinessActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final BusinessActivity activity;

    public TabSelectedListener(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // tab.getPosition() is used as the pager index, so tab order must match page order.
        activity.viewPager.setCurrentItem(tab.getPosition());
        // SRC_IN replaces the icon colour while keeping its alpha.
        tab.getIcon().setColorFilter(
                activity.getResources().getColor(R.color.colorToolbar),
                PorterDuff.Mode.SRC_IN
        );
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Tints the icon white; onTabSelected applies the toolbar colour.
        tab.getIcon().setColorFilter(
                activity.getResources().getColor(R.color.colorWhite),
                PorterDuff.Mode.SRC_IN
        );
    }
}
