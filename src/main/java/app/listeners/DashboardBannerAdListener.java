package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.util.AdViewUtils;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Same binding as the other native ad listeners, but the ad goes into nativeAdFrameSecond.
 */
public final class DashboardBannerAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final DashboardActivity activity;
    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        com.google.android.gms.ads.nativead.NativeAdView nativeAdView;
        com.google.android.gms.ads.nativead.NativeAdView nativeAdView2;
        MediaView mediaView;

        // Both views come from ad_unified; the fields below are bound on nativeAdView2.
        nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        nativeAdView2 = (NativeAdView) LayoutInflater.from(this.activity).inflate(R.layout.ad_unified, null);
        mediaView = nativeAdView2.findViewById(R.id.ad_media);
        AdViewUtils.bindViews(nativeAdView2, mediaView, R.id.ad_headline, R.id.ad_call_to_action, R.id.ad_app_icon);
        if (AdViewUtils.bindMediaContent(nativeAd, AdViewUtils.bindBodyAndGetMedia(nativeAd, (TextView) AdViewUtils.bindViewsAndGetHeadline(nativeAdView2, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), nativeAdView2)) == null) {
            // 4 is View.INVISIBLE, so the call-to-action keeps its space when bindMediaContent
            // returns null.
            AdViewUtils.setCallToActionVisibility(nativeAdView2, 4);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(nativeAdView2, 0)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // Only the icon uses 8 (View.GONE) and collapses; missing fields below use 4 and keep
            // their space.
            AdViewUtils.setIconVisibility(nativeAdView2, 8);
        } else {
            ImageView img = (ImageView) nativeAdView2.getIconView();
            AdViewUtils.setImageAndIconVisibility(img, nativeAd.getIcon().getDrawable(), nativeAdView2, 0);
        }
        // Null hides each optional view with 4, and a value shows it with 0.
        if (nativeAd.getPrice() == null) {
            AdViewUtils.setPriceVisibility(nativeAdView2, 4);
        } else {
            ((TextView) AdViewUtils.setPriceAndGet(nativeAdView2, 0)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            AdViewUtils.setStoreVisibility(nativeAdView2, 4);
        } else {
            ((TextView) AdViewUtils.setStoreVisibilityAndGet(nativeAdView2, 0)).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            AdViewUtils.setStarRatingVisibility(nativeAdView2, 4);
        } else {
            RatingBar ratingBar = (RatingBar) nativeAdView2.getStarRatingView();
            AdViewUtils.bindRating(nativeAd, ratingBar, nativeAdView2, 0);
        }
        if (nativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(nativeAdView2, 4);
        } else {
            TextView advertiser = (TextView) nativeAdView2.getAdvertiserView();
            AdViewUtils.bindAdvertiser(nativeAd, advertiser, nativeAdView2, 0);
        }
        AdViewUtils.attachNativeAd(nativeAdView2, nativeAd, nativeAdView, nativeAdView2);
        // This frame is never looked up here; while nativeAdFrameSecond is null, the ad is bound
        // but never added.
        FrameLayout secondFrame = this.activity.nativeAdFrameSecond;
        if (secondFrame != null) {
            secondFrame.removeAllViews();
            this.activity.nativeAdFrameSecond.addView((View) nativeAdView);
        }
    }

    public DashboardBannerAdListener(DashboardActivity activity) {
        this.activity = activity;
    }
}
