/*
 * Page transformer that scales pages vertically only: ((1 - |position|) * 0.15) + 0.85 gives 1.0
 * for the centred page and 0.85 one page away.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScaleYPageTransformer implements ViewPager2.PageTransformer {
    public static final ScaleYPageTransformer INSTANCE = new ScaleYPageTransformer();

    @Override
    public final void transformPage(View view, float position) {
        view.setScaleY(((1.0f - Math.abs(position)) * 0.15f) + 0.85f);
    }
}
