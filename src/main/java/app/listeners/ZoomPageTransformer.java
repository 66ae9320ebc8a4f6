/*
 * Page transformer, shared through one static instance, that shrinks pages vertically as they move
 * away from the centre.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ZoomPageTransformer implements ViewPager2.PageTransformer {
    public static final ZoomPageTransformer INSTANCE = new ZoomPageTransformer();

    @Override
    public final void transformPage(View view, float position) {
        // The vertical scale is 1.0 at position 0, 0.925 at ±0.5 and 0.85 at ±1; the width is left
        // unchanged.
        view.setScaleY((1.0f - Math.abs(position)) * 0.15f + 0.85f);
    }
}
