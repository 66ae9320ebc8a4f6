package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vellarex.statusdownloader.Activity.RoposoActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.util.AdViewUtils;


/**
 * Same binding as the dashboard listener, but the placeholder is stored in
 * RoposoActivity.nativeAdContainer.
 */
public final class RoposoNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final RoposoActivity activity;
    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        // The lookup runs on every callback, so the stored field always points at this activity's
        // current frame.
        FrameLayout adFrame = activity.findViewById(R.id.fl_adplaceholder);
        activity.nativeAdContainer = adFrame;
        com.google.android.gms.ads.nativead.NativeAdView adRoot;
        com.google.android.gms.ads.nativead.NativeAdView adView;
        MediaView mediaView;

        adRoot = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
        mediaView = adView.findViewById(R.id.ad_media);
        AdViewUtils.bindViews(adView, mediaView, R.id.ad_headline,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        if (AdViewUtils.bindMediaContent(nativeAd,
                AdViewUtils.bindBodyAndGetMedia(nativeAd,
                (TextView) AdViewUtils.bindViewsAndGetHeadline(adView, R.id.ad_price,
                        R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView)) == null) {
            // With a null result from bindMediaContent, the call-to-action
            // stays in the layout but is not shown.
            AdViewUtils.setCallToActionVisibility(adView, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // Only the icon uses GONE, so its space collapses; the other missing fields
            // keep theirs.
            AdViewUtils.setIconVisibility(adView, View.GONE);
        } else {
            ImageView iconView = (ImageView) adView.getIconView();
            AdViewUtils.setImageAndIconVisibility(iconView, nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        // For each field below, null means hidden, and any other value is shown and
        // set as the view's text or rating.
        if (nativeAd.getPrice() == null) {
            AdViewUtils.setPriceVisibility(adView, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.setPriceAndGet(adView, View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            AdViewUtils.setStoreVisibility(adView, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.setStoreVisibilityAndGet(adView, View.VISIBLE)).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            AdViewUtils.setStarRatingVisibility(adView, View.INVISIBLE);
        } else {
            RatingBar ratingBar = (RatingBar) adView.getStarRatingView();
            AdViewUtils.bindRating(nativeAd, ratingBar, adView, View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(adView, View.INVISIBLE);
        } else {
            TextView advertiserView = (TextView) adView.getAdvertiserView();
            AdViewUtils.bindAdvertiser(nativeAd, advertiserView, adView, View.VISIBLE);
        }
        AdViewUtils.attachNativeAd(adView, nativeAd, adRoot, adView);
        // Old children are removed first, so repeated loads replace the ad instead of stacking
        // views.
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView((View) adRoot);
    }

    public RoposoNativeAdListener(RoposoActivity activity) {
        this.activity = activity;
    }
}
