/*
 * Restarts the slider's delayed updateTask, posted on the main activity's handler, each time a
 * page is selected.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.vellarex.statusdownloader.Activity.MainActivity;

public class HomeSliderPageCallback extends ViewPager2.OnPageChangeCallback {

    public final HomeSectionsCallback owner;

    public HomeSliderPageCallback(HomeSectionsCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity activity = this.owner.activity;
        // Removing the pending callback first keeps only one updateTask queued. For example, a
        // swipe 3 s into the wait moves the next run to 7 s instead of 4 s.
        activity.handler.removeCallbacks(activity.updateTask);
        this.owner.activity.handler.postDelayed(this.owner.activity.updateTask, 4000L);
    }
}
