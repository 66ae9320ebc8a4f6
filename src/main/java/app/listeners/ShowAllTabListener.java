/*
 * Keeps the show-all screen's pager and its three view flags in step with the tab strip. On
 * selection, the pager moves to the tab's position and exactly one of showingStory,
 * showingDownloads and showingIgtv becomes true. A selected icon is tinted the toolbar colour and
 * an unselected one white.
 */
package app.listeners;

import android.graphics.PorterDuff;

import com.vellarex.statusdownloader.Activity.ShowAllData;
import com.vellarex.statusdownloader.R;
import com.google.android.material.tabs.TabLayout;

import app.gallery.StoryFragment;

import java.util.Objects;

public class ShowAllTabListener implements TabLayout.OnTabSelectedListener {

    public final ShowAllData showAllData;

    public ShowAllTabListener(ShowAllData showAllData_) {
        showAllData = showAllData_;
    }

    // Called when a tab exits the selected state.
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // requireNonNull throws NullPointerException if the tab has no icon.
        Objects.requireNonNull(tab.getIcon()).setColorFilter(showAllData.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // Called when a tab enters the selected state.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showAllData.viewPager.setCurrentItem(tab.getPosition());

        // Position 1 marks downloads, yet it still refreshes storyFragment when one exists. Only
        // position 2 skips the refresh.
        if (tab.getPosition() == 1) {

            showAllData.showingStory = false;
            showAllData.showingDownloads = true;
            showAllData.showingIgtv = false;
            if (showAllData.storyFragment != null) {

                ((StoryFragment) showAllData.storyFragment).refresh();
            }

        } else if (tab.getPosition() == 2) {
            showAllData.showingStory = false;
            showAllData.showingDownloads = false;
            showAllData.showingIgtv = true;
        } else {
            // Any position other than 1 or 2 lands here, including 0 and any extra tab, and counts
            // as the story tab.
            showAllData.showingStory = true;
            showAllData.showingDownloads = false;
            showAllData.showingIgtv = false;
            if (showAllData.storyFragment != null) {
                ((StoryFragment) showAllData.storyFragment).refresh();
            }
        }
        // requireNonNull throws here if the tab's icon is null, after the pager and flags have
        // already changed.
        Objects.requireNonNull(tab.getIcon()).setColorFilter(showAllData.getResources().getColor(R.color.colorToolbar), PorterDuff.Mode.SRC_IN);
    }
}
