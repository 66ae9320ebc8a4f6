/*
 * Renders each loaded native ad into TwitterDownload's fl_adplaceholder frame, first storing that
 * frame in activity.adPlaceholder. ad_unified is inflated twice; adView receives the ad's assets
 * through AdViewUtils, and each optional asset is shown or hidden by whether the ad has it.
 * attachNativeAd gets both views, and adRoot then replaces the frame's content.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vellarex.statusdownloader.Activity.TwitterDownload;
import com.vellarex.statusdownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.util.AdViewUtils;


public final class TwitterNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Provides the inflaters and holds adPlaceholder, which is reassigned on every load.
     */
    public final TwitterDownload activity;
    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        // Looked up on each load; it is null if the current layout has no fl_adplaceholder, which
        // would make the final calls throw.
        FrameLayout adFrame = activity.findViewById(R.id.fl_adplaceholder);
        activity.adPlaceholder = adFrame;
        com.google.android.gms.ads.nativead.NativeAdView adRoot;
        com.google.android.gms.ads.nativead.NativeAdView adView;
        MediaView mediaView;

        adRoot = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Both views are inflated with no parent, so the frame's default layout params apply when
        // adRoot is added.
        adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
        mediaView = adView.findViewById(R.id.ad_media);
        AdViewUtils.bindViews(adView, mediaView, R.id.ad_headline, R.id.ad_call_to_action, R.id.ad_app_icon);
        // Evaluated inside out: bindViewsAndGetHeadline with the price, stars, store and
        // advertiser ids, its result cast to TextView into bindBodyAndGetMedia, then
        // bindMediaContent. The button's state hangs on that last return only.
        if (AdViewUtils.bindMediaContent(nativeAd, AdViewUtils.bindBodyAndGetMedia(nativeAd, (TextView) AdViewUtils.bindViewsAndGetHeadline(adView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView)) == null) {
            // The call-to-action hides but keeps its space when
            // bindMediaContent returns null.
            AdViewUtils.setCallToActionVisibility(adView, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // GONE, the only field that collapses its space when absent.
            AdViewUtils.setIconVisibility(adView, View.GONE);
        } else {
            // Relies on the icon view registered on adView being an ImageView.
            ImageView iconView = (ImageView) adView.getIconView();
            AdViewUtils.setImageAndIconVisibility(iconView, nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        // Price, store, rating and advertiser follow one rule: a null value hides the view,
        // and anything else shows it.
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
        // getStarRating is a Double object, so absence is null, not 0.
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
        // adView goes in first and last with adRoot between; the view added to the frame
        // afterwards is adRoot.
        AdViewUtils.attachNativeAd(adView, nativeAd, adRoot, adView);
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView((View) adRoot);
    }

    public TwitterNativeAdListener(TwitterDownload activity) {
        this.activity = activity;
    }
}
