/*
 * Turns each loaded native ad into a view for DashboardActivity's placeholder frame. The frame is
 * looked up by fl_adplaceholder and stored in activity.nativeAdFrame on every load, so that field
 * is set only once an ad arrives. ad_unified is inflated twice, and assets are bound to adView
 * through AdViewUtils. Optional assets are shown or hidden by whether they are present,
 * attachNativeAd links both views, and adRoot replaces the frame's content.
 */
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

public final class DashboardNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final DashboardActivity activity;
    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        // findViewById returns null if the layout lacks fl_adplaceholder, and the frame calls at
        // the end would then throw.
        FrameLayout adFrame = activity.findViewById(R.id.fl_adplaceholder);
        activity.nativeAdFrame = adFrame;
        com.google.android.gms.ads.nativead.NativeAdView adRoot;
        com.google.android.gms.ads.nativead.NativeAdView adView;
        MediaView mediaView;

        // With a null parent the root's layout_ attributes are not applied, so the frame's default
        // layout params take over on addView.
        adRoot = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        adView = (NativeAdView) LayoutInflater.from(activity)
                .inflate(R.layout.ad_unified, null);
        mediaView = adView.findViewById(R.id.ad_media);
        AdViewUtils.bindViews(adView, mediaView, R.id.ad_headline,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        // Nesting order matters: bindViewsAndGetHeadline runs first with the price, stars, store
        // and advertiser ids. Its result is cast to TextView and fed to bindBodyAndGetMedia, whose
        // result feeds bindMediaContent; the branch depends on that final value alone.
        if (AdViewUtils.bindMediaContent(nativeAd,
                AdViewUtils.bindBodyAndGetMedia(nativeAd,
                (TextView) AdViewUtils.bindViewsAndGetHeadline(adView, R.id.ad_price,
                        R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView)) == null) {
            // When bindMediaContent returns null, the call-to-action button
            // is hidden but keeps its space.
            AdViewUtils.setCallToActionVisibility(adView, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // A missing icon also gives up its space (GONE), unlike the other fields,
            // which use INVISIBLE.
            AdViewUtils.setIconVisibility(adView, View.GONE);
        } else {
            // The cast assumes the icon view registered on adView is an ImageView.
            ImageView iconView = (ImageView) adView.getIconView();
            AdViewUtils.setImageAndIconVisibility(iconView, nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        // Each optional field below follows one rule: null hides its view, otherwise the
        // view is set to VISIBLE and filled.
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
        // getStarRating returns a boxed Double, so a missing rating is null rather than zero.
        if (nativeAd.getStarRating() == null) {
            AdViewUtils.setStarRatingVisibility(adView, View.INVISIBLE);
        } else {
            RatingBar ratingBar = (RatingBar) adView.getStarRatingView();
            AdViewUtils.bindRating(nativeAd,
                    ratingBar, adView, View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(adView, View.INVISIBLE);
        } else {
            TextView advertiserView = (TextView) adView.getAdvertiserView();
            AdViewUtils.bindAdvertiser(nativeAd,
                    advertiserView, adView, View.VISIBLE);
        }
        // adView is passed in first and last position with adRoot between them; adRoot is what
        // gets added below.
        AdViewUtils.attachNativeAd(adView, nativeAd, adRoot,
                adView);
        // Clearing first means a second load replaces the earlier ad instead of stacking with it.
        activity.nativeAdFrame.removeAllViews();
        activity.nativeAdFrame.addView((View) adRoot);
    }

    public DashboardNativeAdListener(DashboardActivity activity) {
        this.activity = activity;
    }
}
