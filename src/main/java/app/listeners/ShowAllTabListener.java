package app.listeners;

import android.graphics.PorterDuff;

import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

import app.gallery.StoryFragment;

import java.util.Objects;

/**
 * Keeps the three tab flags on the activity so that exactly one is true after each tab change.
 */
public class ShowAllTabListener implements TabLayout.d_2 {

    public final ShowAllData showAllData;

    public ShowAllTabListener(ShowAllData showAllData_) {
        showAllData = showAllData_;
    }

    // Called when a tab exits the selected state.
    @Override
    public void b(TabLayout.g_2 tab) {
        Objects.requireNonNull(tab.a).setColorFilter(showAllData.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    // Called when a tab enters the selected state.
    @Override
    public void c(TabLayout.g_2 tab) {
        // Any value other than 1 or 2 falls to the last branch and marks the first tab.
        showAllData.viewPager.setCurrentItem(tab.d);

        if (tab.d == 1) {

            showAllData.firstTabSelected = false;
            showAllData.secondTabSelected = true;
            showAllData.thirdTabSelected = false;
            // The cast needs the fragment to be a StoryFragment; any other type throws
            // ClassCastException.
            if (showAllData.secondTabFragment != null) {

                ((StoryFragment) showAllData.secondTabFragment).refresh();
            }

        } else if (tab.d == 2) {
            showAllData.firstTabSelected = false;
            showAllData.secondTabSelected = false;
            showAllData.thirdTabSelected = true;
        } else {
            showAllData.firstTabSelected = true;
            showAllData.secondTabSelected = false;
            showAllData.thirdTabSelected = false;
            if (showAllData.firstTabFragment != null) {
                ((StoryFragment) showAllData.secondTabFragment).refresh();
            }
        }
        // requireNonNull throws here if the tab's a is null, after the pager and flags have
        // already changed.
        Objects.requireNonNull(tab.a).setColorFilter(showAllData.getResources().getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
    }
}
