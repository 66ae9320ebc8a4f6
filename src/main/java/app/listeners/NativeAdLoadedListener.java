package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.util.AdViewUtils;


import java.util.Objects;

/**
 * Inflates and attaches the loaded AdMob unified native ad into the main activity's placeholder.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call replaces the placeholder's content, so a newly loaded ad takes the place of any
     * earlier ad view.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        activity.placeholderLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        NativeAdView unified = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
        AdViewUtils.bindViews(unified, (MediaView) unified.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_call_to_action, R.id.ad_app_icon);
        if (AdViewUtils.bindMediaContent(unifiedNativeAd,
                AdViewUtils.bindBodyAndGetMedia(unifiedNativeAd,
                (TextView) AdViewUtils.bindViewsAndGetHeadline(unified, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), unified))
                == null) {
            // Visibility 4 is INVISIBLE. A missing optional asset keeps its space, so the layout
            // does not shift.
            AdViewUtils.setCallToActionVisibility(unified, 4);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(unified, 0)).setText(unifiedNativeAd.getCallToAction());
        }
        // A missing icon is hidden with GONE (8), so it takes no space. The other optional assets
        // use INVISIBLE.
        if (unifiedNativeAd.getIcon() == null) {
            AdViewUtils.setIconVisibility(unified, 8);
        } else {
            View iconView = unified.getIconView();
            // If the layout has no icon view, this throws NullPointerException here rather than
            // later at the cast.
            Objects.requireNonNull(iconView);
            AdViewUtils.setImageAndIconVisibility((ImageView) iconView, unifiedNativeAd.getIcon().getDrawable(), unified, 0);
        }
        // Price, store, rating and advertiser follow the same rule: null means INVISIBLE,
        // otherwise the asset is bound and made VISIBLE (0).
        if (unifiedNativeAd.getPrice() == null) {
            AdViewUtils.setPriceVisibility(unified, 4);
        } else {
            ((TextView) AdViewUtils.setPriceAndGet(unified, 0)).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            AdViewUtils.setStoreVisibility(unified, 4);
        } else {
            ((TextView) AdViewUtils.setStoreVisibilityAndGet(unified, 0)).setText(unifiedNativeAd.getStore());
        }
        if (unifiedNativeAd.getStarRating() == null) {
            AdViewUtils.setStarRatingVisibility(unified, 4);
        } else {
            View starRatingView = unified.getStarRatingView();
            Objects.requireNonNull(starRatingView);
            AdViewUtils.bindRating(unifiedNativeAd, (RatingBar) starRatingView, unified, 0);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(unified, 4);
        } else {
            View advertiserView = unified.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            AdViewUtils.bindAdvertiser(unifiedNativeAd, (TextView) advertiserView, unified, 0);
        }
        // Assign native ad object to the native view.
        AdViewUtils.attachNativeAd(unified, unifiedNativeAd, adView, unified);
        // Clearing first keeps a reload from stacking a second ad inside the placeholder.
        activity.placeholderLayout.removeAllViews();
        activity.placeholderLayout.addView(adView);
    }
}
