/*
 * Squashes each ViewPager2 page vertically by its distance from the centre, through one shared
 * stateless instance.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {
    public static final ScalePageTransformer INSTANCE = new ScalePageTransformer();

    @Override
    public final void transformPage(View page, float position) {
        float distance = Math.abs(position);
        // Position 0 gives 1.0, ±1 gives 0.85 and 0.5 gives 0.925; 2 gives 0.7, as nothing clamps
        // it.
        float scale = (1.0f - distance) * 0.15f + 0.85f;
        page.setScaleY(scale);
    }
}
