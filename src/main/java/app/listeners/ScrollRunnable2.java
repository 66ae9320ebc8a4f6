package app.listeners;

import app.ads.util.AdViewUtils;

public final class ScrollRunnable2 implements Runnable {
    public final SliderResponseListener holder;

    public ScrollRunnable2(SliderResponseListener sliderResponseListener) {
        this.holder = sliderResponseListener;
    }

    @Override
    public final void run() {
        // scrollTarget is read when this runs, so a view set after posting is the one used.
        AdViewUtils.applyState(this.holder.activity.scrollTarget, 1);
    }
}
