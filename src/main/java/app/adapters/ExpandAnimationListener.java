package app.adapters;

import android.view.animation.Animation;

/**
 * Listens to the expand animation a long press plays on a search row's picture. The animation
 * leaves the view as it ends, so nothing more is done at any stage.
 */
public final class ExpandAnimationListener implements Animation.AnimationListener {

    public final SearchAdapter host;

    public ExpandAnimationListener(SearchAdapter host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
