package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ZoomPageTransformer2 implements ViewPager2.PageTransformer {
    public static final ZoomPageTransformer2 INSTANCE = new ZoomPageTransformer2();

    @Override
    public final void transformPage(View view, float f) {
        // Scale shrinks from 1.0 at centre to 0.85 one page away.
        view.setScaleY((1.0f - Math.abs(f)) * 0.15f + 0.85f);
    }
}
