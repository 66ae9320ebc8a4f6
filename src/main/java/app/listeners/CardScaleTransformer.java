/*
 * Shrinks ViewPager2 pages vertically by their distance from centre: scaleY is 1.0 at position 0,
 * 0.925 at ±0.5, and 0.85 at ±1.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class CardScaleTransformer implements ViewPager2.PageTransformer {
    public static final CardScaleTransformer INSTANCE = new CardScaleTransformer();

    @Override
    public final void transformPage(View view, float position) {
        view.setScaleY(((1.0f - Math.abs(position)) * 0.15f) + 0.85f);
    }
}
