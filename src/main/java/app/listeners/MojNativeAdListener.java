package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vellarex.statusdownloader.Activity.MojActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;


import java.util.Objects;

import app.ads.util.AdViewUtils;

/**
 * Fills an ad_unified layout with the loaded native ad and shows it in fl_adplaceholder.
 */
public final class MojNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final MojActivity activity;

    public MojNativeAdListener(MojActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        activity.adPlaceholder = activity.findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);

        // Each optional field below hides its view when the ad gives null. INVISIBLE keeps the
        // space so the layout does not shift. The icon uses GONE and collapses instead.
        NativeAdView frameLayout = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
        AdViewUtils.bindViews(frameLayout, (MediaView) frameLayout.findViewById(R.id.ad_media), R.id.ad_headline,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        if (AdViewUtils.bindMediaContent(nativeAd,
                AdViewUtils.bindBodyAndGetMedia(nativeAd,
                        (TextView) AdViewUtils.bindViewsAndGetHeadline(frameLayout, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser),
                        frameLayout))
                == null) {
            AdViewUtils.setCallToActionVisibility(frameLayout, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(frameLayout, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            AdViewUtils.setIconVisibility(frameLayout, View.GONE);
        } else {
            View iconView = frameLayout.getIconView();
            // If no icon view is set, this fails here with NullPointerException rather than inside
            // setImageAndIconVisibility.
            Objects.requireNonNull(iconView);
            AdViewUtils.setImageAndIconVisibility((ImageView) iconView, nativeAd.getIcon().getDrawable(), frameLayout, View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            AdViewUtils.setPriceVisibility(frameLayout, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.setPriceAndGet(frameLayout, View.VISIBLE)).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            AdViewUtils.setStoreVisibility(frameLayout, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.setStoreVisibilityAndGet(frameLayout, View.VISIBLE)).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            AdViewUtils.setStarRatingVisibility(frameLayout, View.INVISIBLE);
        } else {
            View starRatingView = frameLayout.getStarRatingView();
            // As with the icon, a missing rating view fails here rather than inside the helper.
            Objects.requireNonNull(starRatingView);
            AdViewUtils.bindRating(nativeAd, (RatingBar) starRatingView, frameLayout, View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(frameLayout, View.INVISIBLE);
        } else {
            View advertiserView = frameLayout.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            AdViewUtils.bindAdvertiser(nativeAd, (TextView) advertiserView, frameLayout, View.VISIBLE);
        }
        AdViewUtils.attachNativeAd(frameLayout, nativeAd, adView, frameLayout);

        // Clearing first makes a repeated load replace the earlier ad instead of stacking a second
        // one.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }

}
