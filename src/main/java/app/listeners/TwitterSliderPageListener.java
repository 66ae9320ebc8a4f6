/*
 * Restarts the slider's auto-advance timer each time a page is selected. Any pending
 * sliderRunnable is removed and posted again 4000 ms later, so a manual swipe also gets a full
 * delay.
 */
package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

public class TwitterSliderPageListener extends ViewPager2.OnPageChangeCallback {
    public final TwitterSliderParser listener;

    public TwitterSliderPageListener(TwitterSliderParser o) {
        listener = o;
    }

    @Override
    public void onPageSelected(int position) {
        listener.download.sliderHandler.removeCallbacks(listener.download.sliderRunnable);
        listener.download.sliderHandler.postDelayed(listener.download.sliderRunnable, 4000);
    }
}
