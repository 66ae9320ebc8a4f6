/*
 * Turns each loaded native ad into a view for DashboardActivity's second ad frame. ad_unified is
 * inflated twice, the ad's assets are bound to adView through AdViewUtils, and each optional asset
 * is shown or hidden by whether the ad supplies it. attachNativeAd then receives both views.
 * adRoot replaces the frame's content; the frame is read, not looked up, and when it is null the
 * ad is bound but never added.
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

public final class DashboardBannerAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Supplies both inflaters and the target frame for the listener's lifetime.
     */
    public final DashboardActivity activity;
    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        com.google.android.gms.ads.nativead.NativeAdView adRoot;
        com.google.android.gms.ads.nativead.NativeAdView adView;
        MediaView mediaView;

        // Both views come from ad_unified; the fields below are bound on adView.
        adRoot = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Both inflations pass a null parent, so the layout's root layout_ attributes are dropped
        // and the frame's defaults apply when the view is added.
        adView = (NativeAdView) LayoutInflater.from(this.activity).inflate(R.layout.ad_unified, null);
        mediaView = adView.findViewById(R.id.ad_media);
        AdViewUtils.bindViews(adView, mediaView, R.id.ad_headline, R.id.ad_call_to_action, R.id.ad_app_icon);
        // Runs innermost first: bindViewsAndGetHeadline with the price, stars, store and
        // advertiser ids, its result cast to TextView for bindBodyAndGetMedia, then
        // bindMediaContent. Only that last result picks the branch.
        if (AdViewUtils.bindMediaContent(nativeAd, AdViewUtils.bindBodyAndGetMedia(nativeAd, (TextView) AdViewUtils.bindViewsAndGetHeadline(adView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView)) == null) {
            // INVISIBLE, so the call-to-action keeps its space when bindMediaContent
            // returns null.
            AdViewUtils.setCallToActionVisibility(adView, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // Only the icon uses GONE and collapses; missing fields below use INVISIBLE and keep
            // their space.
            AdViewUtils.setIconVisibility(adView, View.GONE);
        } else {
            // getIconView returns the view registered on adView earlier, which must be an
            // ImageView or the cast throws.
            ImageView iconView = (ImageView) adView.getIconView();
            AdViewUtils.setImageAndIconVisibility(iconView, nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        // Null hides each optional view, and a value shows it.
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
        // attachNativeAd receives adView first and last with adRoot between; after it, adRoot is
        // the view that is placed on screen.
        AdViewUtils.attachNativeAd(adView, nativeAd, adRoot, adView);
        FrameLayout secondFrame = this.activity.nativeAdFrameSecond;
        // removeAllViews first keeps one ad in the frame; each new load replaces the previous one.
        if (secondFrame != null) {
            secondFrame.removeAllViews();
            this.activity.nativeAdFrameSecond.addView((View) adRoot);
        }
    }

    public DashboardBannerAdListener(DashboardActivity activity) {
        this.activity = activity;
    }
}
