package app.listeners;

import app.ads.util.AdViewUtils;

public final class RoposoSliderScrollRunnable implements Runnable {
    public final SliderResponseListener holder;

    public RoposoSliderScrollRunnable(SliderResponseListener sliderResponseListener) {
        this.holder = sliderResponseListener;
    }

    @Override
    public final void run() {
        // The pager is read when this runs, so a pager set after posting is the one used.
        AdViewUtils.advancePager(this.holder.activity.autoScrollViewPager, 1);
    }
}
