/*
 * Fills a native ad layout from a loaded NativeAd and places it in an ad row of ActivityAdapter.
 * The ad loader calls onNativeAdLoaded once an ad arrives. The listener then inflates the layout
 * twice from the adapter's activity and registers the asset views on one copy. It shows or hides
 * each optional asset depending on whether the ad supplies it, and passes both views and the ad to
 * AdViewUtils.attachNativeAd. Finally it empties the holder's ad container and adds the first
 * inflated view.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vellarex.statusdownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.util.AdViewUtils;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Objects;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ActivityAdapter adapter;
    public final ActivityAdapter.AdViewHolder holder;

    public AdLoadedListener(ActivityAdapter adapter, ActivityAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        ActivityAdapter adapter = this.adapter;
        ActivityAdapter.AdViewHolder holder = this.holder;
        // Two separate copies of ad_unified are inflated. Only nativeAdView has its asset views
        // bound and filled below, while smallNativeAdView is the one placed in the container at
        // the end.
        NativeAdView smallNativeAdView = (NativeAdView) adapter.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(adapter.activity).inflate(R.layout.ad_unified, null);
        AdViewUtils.bindViews(nativeAdView, (MediaView) nativeAdView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_call_to_action, R.id.ad_app_icon);

        // Hidden views use INVISIBLE (keeps space) or
        // GONE (drops space).
        if (AdViewUtils.bindMediaContent(ad, AdViewUtils.bindBodyAndGetMedia(ad, (TextView) AdViewUtils.bindViewsAndGetHeadline(nativeAdView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), nativeAdView)) == null) {
            // The call-to-action button is hidden, keeping its space, when the chained
            // media-binding calls end in null; otherwise it shows the ad's call-to-action text.
            AdViewUtils.setCallToActionVisibility(nativeAdView, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(nativeAdView, View.VISIBLE)).setText(ad.getCallToAction());
        }

        // Unlike the other optional assets, a missing icon uses GONE, so the icon gives up its
        // space in the layout.
        if (ad.getIcon() == null) {
            AdViewUtils.setIconVisibility(nativeAdView, View.GONE);
        } else {
            ImageView iconView = (ImageView) nativeAdView.getIconView();
            // Throws NullPointerException here if the layout registered no icon view, before the
            // image is set.
            Objects.requireNonNull(iconView);
            AdViewUtils.setImageAndIconVisibility(iconView, ad.getIcon().getDrawable(), nativeAdView, View.VISIBLE);
        }

        if (ad.getPrice() == null) {
            AdViewUtils.setPriceVisibility(nativeAdView, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.setPriceAndGet(nativeAdView, View.VISIBLE)).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            AdViewUtils.setStoreVisibility(nativeAdView, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.setStoreVisibilityAndGet(nativeAdView, View.VISIBLE)).setText(ad.getStore());
        }

        if (ad.getStarRating() == null) {
            AdViewUtils.setStarRatingVisibility(nativeAdView, View.INVISIBLE);
        } else {
            RatingBar starRatingView = (RatingBar) nativeAdView.getStarRatingView();
            // Same requirement as the icon: a layout without a registered star-rating view fails
            // at this point.
            Objects.requireNonNull(starRatingView);

            AdViewUtils.bindRating(ad, starRatingView, nativeAdView, View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(nativeAdView, View.INVISIBLE);
        } else {
            TextView advertiserView = (TextView) nativeAdView.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            AdViewUtils.bindAdvertiser(ad, advertiserView, nativeAdView, View.VISIBLE);
        }

        AdViewUtils.attachNativeAd(nativeAdView, ad, smallNativeAdView, nativeAdView);
        // Clearing the container first means a recycled holder shows only the newest ad view
        // instead of stacking several.
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(smallNativeAdView);
    }
}
