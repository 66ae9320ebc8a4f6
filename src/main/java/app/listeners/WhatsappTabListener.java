/*
 * Links the activity's TabLayout to its view pager, so picking a tab switches the page and gives
 * the selected tab's icon a different tint from the others.
 */
package app.listeners;

import android.graphics.PorterDuff;

import com.vellarex.statusdownloader.Activity.WhatsappActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

/**
 * onTabSelected moves viewPager to tab.getPosition() and tints tab.getIcon() colorToolbar. onTabUnselected tints it
 * back to colorWhite. onTabReselected does nothing.
 */
public class WhatsappTabListener implements TabLayout.OnTabSelectedListener {

    public final WhatsappActivity activity;

    public WhatsappTabListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // SRC_IN keeps the icon's shape and paints it in the given colour. The filter stays on the
        // drawable until the next selection change tints it again.
        tab.getIcon().setColorFilter(activity.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        activity.viewPager.setCurrentItem(position);
        tab.getIcon().setColorFilter(activity.getResources().getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
    }
}
