package app.listeners;

import android.graphics.PorterDuff;

import com.vellarex.statusdownloader.Activity.BusinessActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

public class TabSelectedListener implements TabLayout.d_2 {
    public final BusinessActivity activity;

    public TabSelectedListener(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
        // tab.d is used as the pager index, so tab order must match page order.
        activity.viewPager.setCurrentItem(tab.d);
        // SRC_IN replaces the icon colour while keeping its alpha.
        tab.a.setColorFilter(
                activity.getResources().getColor(R.color.colorToolbar),
                PorterDuff.Mode.SRC_IN
        );
    }

    @Override
    public void b(TabLayout.Tab tab) {
        // Tints the icon white; c applies the toolbar colour.
        tab.a.setColorFilter(
                activity.getResources().getColor(R.color.colorWhite),
                PorterDuff.Mode.SRC_IN
        );
    }
}
