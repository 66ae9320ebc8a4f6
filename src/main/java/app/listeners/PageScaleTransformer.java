/*
 * A shared ViewPager2 transformer that squashes off-centre pages vertically.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PageScaleTransformer implements ViewPager2.PageTransformer {

    public static final PageScaleTransformer instance = new PageScaleTransformer();

    @Override
    public final void transformPage(View page, float position) {
        // Position 0 scales to 1.0, ±1 to 0.85 and ±2 to 0.70, and width is left unchanged.
        page.setScaleY((1 - Math.abs(position)) * 0.15f + 0.85f);
    }
}
