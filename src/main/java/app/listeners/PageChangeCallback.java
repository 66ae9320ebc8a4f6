/*
 * Page-change callback for the Roposo slider; each page selection cancels the activity's queued
 * slider runnable before posting it again, so only one post stays pending on the handler.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SliderResponseListener owner;

    public PageChangeCallback(SliderResponseListener owner) {
        this.owner = owner;
    }

    // Restarts the 4 second delay of the pending slider runnable
    @Override
    public void onPageSelected(int i) {
        owner.activity.sliderHandler.removeCallbacks(owner.activity.sliderRunnable);
        owner.activity.sliderHandler.postDelayed(owner.activity.sliderRunnable, 4000);
    }
}
