/*
 * Fills the main screen's ad slot once an AdMob native ad has loaded. It finds the
 * fl_adplaceholder frame, inflates the ad_unified layout and registers the asset views through
 * AdViewUtils. Each optional asset (call to action, icon, price, store, star rating, advertiser)
 * is then bound, or given a visibility when the ad lacks it. Finally the ad is attached, and the
 * placeholder's content is replaced by the new view.
 */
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

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The frame is looked up again on every load and kept on the activity. It must exist in
        // the activity's current layout, or findViewById returns null and removeAllViews below
        // throws.
        activity.placeholderLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        // Two views are inflated from ad_unified: adRoot is the one added to the placeholder, and
        // adView is the one whose asset views are bound below.
        NativeAdView adRoot = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
        // Registers the media, headline, call-to-action and icon views on adView by id; later
        // getters such as getIconView return what is registered here.
        AdViewUtils.bindViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_call_to_action, R.id.ad_app_icon);
        // The nested calls run from the inside out: bindViewsAndGetHeadline, then
        // bindBodyAndGetMedia with its result, then bindMediaContent. A null result makes the
        // call-to-action view INVISIBLE; otherwise it becomes VISIBLE with the ad's text.
        if (AdViewUtils.bindMediaContent(nativeAd,
                AdViewUtils.bindBodyAndGetMedia(nativeAd,
                (TextView) AdViewUtils.bindViewsAndGetHeadline(adView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView))
                == null) {
            // A missing optional asset keeps its space, so the layout
            // does not shift.
            AdViewUtils.setCallToActionVisibility(adView, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        // A missing icon is hidden with GONE, so it takes no space. The other optional assets
        // use INVISIBLE.
        if (nativeAd.getIcon() == null) {
            AdViewUtils.setIconVisibility(adView, View.GONE);
        } else {
            View iconView = adView.getIconView();
            // requireNonNull throws at once if no icon view was registered; casting null on its
            // own would not fail.
            Objects.requireNonNull(iconView);
            AdViewUtils.setImageAndIconVisibility((ImageView) iconView, nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        // Price, store, rating and advertiser follow the same rule: null means INVISIBLE,
        // otherwise the asset is bound and made VISIBLE.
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
            View starRatingView = adView.getStarRatingView();
            Objects.requireNonNull(starRatingView);
            AdViewUtils.bindRating(nativeAd, (RatingBar) starRatingView, adView, View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(adView, View.INVISIBLE);
        } else {
            View advertiserView = adView.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            AdViewUtils.bindAdvertiser(nativeAd, (TextView) advertiserView, adView, View.VISIBLE);
        }
        // Assign native ad object to the native view.
        AdViewUtils.attachNativeAd(adView, nativeAd, adRoot, adView);
        // The old views are removed first, so a later ad replaces the earlier one instead of
        // stacking in the frame.
        activity.placeholderLayout.removeAllViews();
        activity.placeholderLayout.addView(adRoot);
    }
}
