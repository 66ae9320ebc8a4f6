/*
 * Renders a loaded NativeAd into a MediaAdapter ad slot. It inflates the ad_unified layout, binds
 * the headline, body and media through AdViewUtils helpers, and then shows or hides each optional
 * asset by whether the ad supplies it. The optional assets are the call to action, icon, price,
 * store, star rating and advertiser. Last, it attaches the ad to the views and replaces the holder
 * container's content with the new ad view, so a rebound slot never holds two ads at once.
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

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final MediaAdapter host;
    public final MediaAdapter.AdViewHolder holder;

    public NativeAdLoadedListener(final MediaAdapter host, final MediaAdapter.AdViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        var host = this.host;
        var holder = this.holder;

        var adView = (NativeAdView) host.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        var templateView = (NativeAdView) LayoutInflater.from(host.context).inflate(R.layout.ad_unified, null);

        // Bind the asset views of the template
        MediaView mediaView = (MediaView) templateView.findViewById(R.id.ad_media);
        AdViewUtils.bindViews(templateView, mediaView, R.id.ad_headline, R.id.ad_call_to_action,
                R.id.ad_app_icon);

        var headlineView = (TextView) AdViewUtils.bindViewsAndGetHeadline(templateView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser);
        var registeredMediaView = AdViewUtils.bindBodyAndGetMedia(nativeAd, headlineView, templateView);
        var callToAction = AdViewUtils.bindMediaContent(nativeAd, registeredMediaView);

        // A missing optional asset hides its view with INVISIBLE, which keeps its
        // space; the icon below uses GONE.
        if (callToAction == null) {
            AdViewUtils.setCallToActionVisibility(templateView, View.INVISIBLE);
        } else {
            Button callToActionButton = (Button) AdViewUtils.setCallToActionAndGet(templateView, View.VISIBLE);
            callToActionButton.setText(nativeAd.getCallToAction());
        }


        // The icon check reads nativeAd.getIcon() itself. A present icon needs an icon view
        // registered on the template, or requireNonNull throws NullPointerException.
        if (nativeAd.getIcon() == null) {
            AdViewUtils.setIconVisibility(templateView, View.GONE);
        } else {
            View iconView = templateView.getIconView();
            Objects.requireNonNull(iconView);
            AdViewUtils.setImageAndIconVisibility((ImageView) iconView, nativeAd.getIcon().getDrawable(), templateView, View.VISIBLE);
        }

        // Price, store, star rating and advertiser all follow one pattern: a null asset hides its
        // view with INVISIBLE, and otherwise the view is shown and filled from the ad.
        if (nativeAd.getPrice() == null) {
            AdViewUtils.setPriceVisibility(templateView, View.INVISIBLE);
        } else {
            var priceView = (TextView) AdViewUtils.setPriceAndGet(templateView, View.VISIBLE);
            priceView.setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            AdViewUtils.setStoreVisibility(templateView, View.INVISIBLE);
        } else {
            var storeView = (TextView) AdViewUtils.setStoreVisibilityAndGet(templateView, View.VISIBLE);
            storeView.setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            AdViewUtils.setStarRatingVisibility(templateView, View.INVISIBLE);
        } else {
            var starRatingView = templateView.getStarRatingView();
            // requireNonNull fails at once with NullPointerException when the template has no
            // star-rating view registered, before bindRating is reached.
            Objects.requireNonNull(starRatingView);
            AdViewUtils.bindRating(nativeAd, (RatingBar) starRatingView, templateView, View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(templateView, View.INVISIBLE);
        } else {
            var advertiserView = templateView.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            AdViewUtils.bindAdvertiser(nativeAd, (TextView) advertiserView, templateView, View.VISIBLE);
        }


        // attachNativeAd runs only after every asset view has been filled or hidden.
        AdViewUtils.attachNativeAd(templateView, nativeAd, adView, templateView);

        // Clearing first matters because holders are recycled; otherwise a rebound slot would keep
        // its old ad beside the new one.
        holder.adContainer.removeAllViews();
        holder.adContainer.addView(adView);
    }


}
