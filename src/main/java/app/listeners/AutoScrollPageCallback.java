/*
 * Restarts the slider's auto-advance timer on every page selection: any pending updateTask is
 * removed and reposted 4000 ms out, so only the latest change counts.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

public class AutoScrollPageCallback extends ViewPager2.OnPageChangeCallback {
    public final MojSectionsCallback owner;

    public AutoScrollPageCallback(MojSectionsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.activity.sliderHandler.removeCallbacks(owner.activity.updateTask);
        owner.activity.sliderHandler.postDelayed(owner.activity.updateTask, 4000);
    }
}
