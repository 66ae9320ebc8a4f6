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
        com.google.android.gms.ads.nativead.NativeAdView nativeAdView;
        com.google.android.gms.ads.nativead.NativeAdView nativeAdView2;
        MediaView mediaView;

        nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        nativeAdView2 = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
        mediaView = nativeAdView2.findViewById(R.id.ad_media);
        AdViewUtils.bindViews(nativeAdView2, mediaView, R.id.ad_headline,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        if (AdViewUtils.bindMediaContent(nativeAd,
                AdViewUtils.bindBodyAndGetMedia(nativeAd,
                (TextView) AdViewUtils.bindViewsAndGetHeadline(nativeAdView2, R.id.ad_price,
                        R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), nativeAdView2)) == null) {
            // 4 is View.INVISIBLE: with a null result from bindMediaContent, the call-to-action
            // stays in the layout but is not shown.
            AdViewUtils.setCallToActionVisibility(nativeAdView2, 4);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(nativeAdView2, 0)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // Only the icon uses 8 (View.GONE), so its space collapses; the other missing fields
            // keep theirs.
            AdViewUtils.setIconVisibility(nativeAdView2, 8);
        } else {
            ImageView img = (ImageView) nativeAdView2.getIconView();
            AdViewUtils.setImageAndIconVisibility(img, nativeAd.getIcon().getDrawable(), nativeAdView2, 0);
        }
        // For each field below, null means hidden with 4, and any other value is shown with 0 and
        // set as the view's text or rating.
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
        // Old children are removed first, so repeated loads replace the ad instead of stacking
        // views.
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView((View) nativeAdView);
    }

    public RoposoNativeAdListener(RoposoActivity activity) {
        this.activity = activity;
    }
}
