package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ZoomPageTransformer3 implements ViewPager2.PageTransformer {
    public static final ZoomPageTransformer3 INSTANCE = new ZoomPageTransformer3();

    @Override
    public final void transformPage(View view, float position) {
        // Height scales from 1.0 at centre to 0.85 at offset ±1.
        view.setScaleY((1.0f - Math.abs(position)) * 0.15f + 0.85f);
    }
}
