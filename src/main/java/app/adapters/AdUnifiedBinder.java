/*
 * Receives a loaded native ad as the listener for one FeedAdapter ad row and fills an inflated
 * ad_unified NativeAdView with the ad's assets through AdViewUtils. Each optional asset the ad
 * lacks is hidden. The layout is inflated twice from the adapter's activity. nativeAdView receives
 * all the binding. containerView is passed to AdViewUtils.attachNativeAd along with it, and
 * containerView is what replaces the contents of the holder's placeholder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ads.util.AdViewUtils;

import com.vellarex.statusdownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Objects;

/**
 * Holds the adapter and the one holder it fills, so each binder instance is tied to a single row
 * and rewrites that holder's placeholder when the callback fires.
 */
public final class AdUnifiedBinder implements NativeAd.OnNativeAdLoadedListener {
    public final FeedAdapter adapter;
    public final FeedAdapter.AdHolder holder;

    public AdUnifiedBinder(FeedAdapter adapter, FeedAdapter.AdHolder adHolder) {
        this.adapter = adapter;
        this.holder = adHolder;
    }

    // Binds the loaded native ad and shows it in the holder's placeholder.
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        FeedAdapter feedAdapter = this.adapter;
        FeedAdapter.AdHolder adHolder = this.holder;
        NativeAdView containerView = (NativeAdView) feedAdapter.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // A second, separate inflation; every asset below is bound into this view, not into
        // containerView.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(feedAdapter.activity).inflate(R.layout.ad_unified, null);
        AdViewUtils.bindViews(nativeAdView, (MediaView) nativeAdView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_call_to_action, R.id.ad_app_icon);
        // The nested helpers run innermost first: bindViewsAndGetHeadline, then
        // bindBodyAndGetMedia, then bindMediaContent. Only a null result from the outermost call
        // selects the hidden call-to-action branch, so that return value, not the ad's
        // call-to-action text, decides the branch.
        if (AdViewUtils.bindMediaContent(nativeAd,
                AdViewUtils.bindBodyAndGetMedia(nativeAd,
                (TextView) AdViewUtils.bindViewsAndGetHeadline(nativeAdView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), nativeAdView))
                == null) {
            // Missing text fields
            // use INVISIBLE so they keep their space; a missing icon uses GONE.
            AdViewUtils.setCallToActionVisibility(nativeAdView, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(nativeAdView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            AdViewUtils.setIconVisibility(nativeAdView, View.GONE);
        } else {
            View iconView = nativeAdView.getIconView();
            // The icon, star-rating and advertiser getters expect those views to have been
            // registered by the earlier helper calls; requireNonNull turns a missing view into an
            // immediate NullPointerException instead of a failed cast later.
            Objects.requireNonNull(iconView);
            AdViewUtils.setImageAndIconVisibility((ImageView) iconView, nativeAd.getIcon().getDrawable(), nativeAdView, View.VISIBLE);
        }
        // Price, store, rating and advertiser all follow one pattern: a null getter hides the view
        // but keeps its space, and otherwise the view is shown and filled.
        if (nativeAd.getPrice() == null) {
            AdViewUtils.setPriceVisibility(nativeAdView, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.setPriceAndGet(nativeAdView, View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            AdViewUtils.setStoreVisibility(nativeAdView, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.setStoreVisibilityAndGet(nativeAdView, View.VISIBLE)).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            AdViewUtils.setStarRatingVisibility(nativeAdView, View.INVISIBLE);
        } else {
            View starRatingView = nativeAdView.getStarRatingView();
            Objects.requireNonNull(starRatingView);
            // Only this branch reaches bindRating, so a null rating is never handed to the rating
            // bar.
            AdViewUtils.bindRating(nativeAd, (RatingBar) starRatingView, nativeAdView, View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(nativeAdView, View.INVISIBLE);
        } else {
            View advertiserView = nativeAdView.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            AdViewUtils.bindAdvertiser(nativeAd, (TextView) advertiserView, nativeAdView, View.VISIBLE);
        }
        // Runs after every field is set, so the ad is attached to fully populated views.
        AdViewUtils.attachNativeAd(nativeAdView, nativeAd, containerView, nativeAdView);
        // Clearing first keeps a reused holder from stacking the previous ad's view under the new
        // one, so each callback leaves exactly one child.
        adHolder.placeholder.removeAllViews();
        adHolder.placeholder.addView(containerView);
    }
}
