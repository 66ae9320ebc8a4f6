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
 * Fills the ad_unified layout from the loaded nativeAd and puts it into the dashboard's ad
 * placeholder.
 */
public final class DashboardNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final DashboardActivity activity;
    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        // The frame is stored on the activity before use, so later code there finds the current
        // placeholder.
        FrameLayout adFrame = activity.findViewById(R.id.fl_adplaceholder);
        activity.nativeAdFrame = adFrame;
        com.google.android.gms.ads.nativead.NativeAdView nativeAdView;
        com.google.android.gms.ads.nativead.NativeAdView nativeAdView2;
        MediaView mediaView;

        nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        nativeAdView2 = (NativeAdView) LayoutInflater.from(activity)
                .inflate(R.layout.ad_unified, null);
        mediaView = nativeAdView2.findViewById(R.id.ad_media);
        AdViewUtils.bindViews(nativeAdView2, mediaView, R.id.ad_headline,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        if (AdViewUtils.bindMediaContent(nativeAd,
                AdViewUtils.bindBodyAndGetMedia(nativeAd,
                (TextView) AdViewUtils.bindViewsAndGetHeadline(nativeAdView2, R.id.ad_price,
                        R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), nativeAdView2)) == null) {
            // 4 is View.INVISIBLE: when bindMediaContent returns null, the call-to-action button
            // is hidden but keeps its space.
            AdViewUtils.setCallToActionVisibility(nativeAdView2, 4);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(nativeAdView2, 0)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // 8 is View.GONE, so a missing icon also gives up its space, unlike the other fields,
            // which use 4.
            AdViewUtils.setIconVisibility(nativeAdView2, 8);
        } else {
            ImageView img = (ImageView) nativeAdView2.getIconView();
            AdViewUtils.setImageAndIconVisibility(img, nativeAd.getIcon().getDrawable(), nativeAdView2, 0);
        }
        // Each optional field below follows one rule: null hides its view with 4, otherwise the
        // view is set to 0 (VISIBLE) and filled.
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
            AdViewUtils.bindRating(nativeAd,
                    ratingBar, nativeAdView2, 0);
        }
        if (nativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(nativeAdView2, 4);
        } else {
            TextView advertiser = (TextView) nativeAdView2.getAdvertiserView();
            AdViewUtils.bindAdvertiser(nativeAd,
                    advertiser, nativeAdView2, 0);
        }
        AdViewUtils.attachNativeAd(nativeAdView2, nativeAd, nativeAdView,
                nativeAdView2);
        // Clearing first keeps a single ad in the frame when this callback fires again.
        activity.nativeAdFrame.removeAllViews();
        activity.nativeAdFrame.addView((View) nativeAdView);
    }

    public DashboardNativeAdListener(DashboardActivity activity) {
        this.activity = activity;
    }
}
