/*
 * Shrinks each ViewPager2 page's height in proportion to its distance from the centre, using one
 * shared stateless instance.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ShrinkPageTransformer implements ViewPager2.PageTransformer {
    public static final ShrinkPageTransformer INSTANCE = new ShrinkPageTransformer();

    @Override
    public final void transformPage(View view, float position) {
        float distance = Math.abs(position);
        // Position 0 keeps full height, ±1 gives 0.85 and -0.2 gives 0.97; far pages keep
        // shrinking, for example 3 gives 0.55.
        float scale = (1.0f - distance) * 0.15f + 0.85f;
        view.setScaleY(scale);
    }
}
