package app.listeners;

import android.graphics.PorterDuff;

import com.vellarex.statusdownloader.Activity.WhatsappActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

/**
 * c moves viewPager to tab.d and tints tab.a colorToolbar. b tints it back to colorWhite. a does
 * nothing.
 */
public class TabSelectedListener2 implements TabLayout.d_2 {

    public final WhatsappActivity activity;

    public TabSelectedListener2(WhatsappActivity activity) {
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
        int i = tab.d;
        activity.viewPager.setCurrentItem(i);
        tab.a.setColorFilter(activity.getResources().getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
    }
}
