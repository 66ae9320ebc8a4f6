/*
 * Receives a loaded native ad for one ad row of StatusMediaAdapter and shows it in that row. Two
 * copies of ad_unified are inflated, one through the activity's inflater and one through the
 * adapter's context. All field binding and visibility changes go through AdViewUtils on
 * templateView: each optional asset (icon, price, store, rating, advertiser) is shown when the ad
 * carries it and hidden otherwise. attachNativeAd gets both views, and adView is what the holder
 * displays.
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

/**
 * Created per ad holder in StatusMediaAdapter.onBindViewHolder and registered through forNativeAd.
 */
public final class StatusAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final StatusMediaAdapter adapter;
    public final StatusMediaAdapter.AdViewHolder holder;

    public StatusAdLoadedListener(app.adapters.StatusMediaAdapter adapter, app.adapters.StatusMediaAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Two separate layouts are inflated. templateView receives the bound fields, adView is the one
        // placed in the holder, and both go to attachNativeAd.
        NativeAdView adView = (NativeAdView) this.adapter.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        NativeAdView templateView = (NativeAdView) LayoutInflater.from(this.adapter.context).inflate(R.layout.ad_unified, null);
        AdViewUtils.bindViews(templateView, (MediaView) templateView.findViewById(R.id.ad_media), R.id.ad_headline, R.id.ad_call_to_action, R.id.ad_app_icon);
        // The nested calls bind the headline, then the body, then the media content. When the
        // media step returns null, the call-to-action button is hidden but keeps its space;
        // otherwise it is shown with the ad's call-to-action text.
        if (AdViewUtils.bindMediaContent(nativeAd, AdViewUtils.bindBodyAndGetMedia(nativeAd, (TextView) AdViewUtils.bindViewsAndGetHeadline(templateView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), templateView)) == null) {
            AdViewUtils.setCallToActionVisibility(templateView, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(templateView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // A missing icon collapses its templateView (GONE). Missing price, store, rating or advertiser
            // only hide theirs (INVISIBLE) and keep the space.
            AdViewUtils.setIconVisibility(templateView, View.GONE);
        } else {
            View iconView = templateView.getIconView();
            // Throws NullPointerException if the layout registers no icon templateView.
            Objects.requireNonNull(iconView);
            AdViewUtils.setImageAndIconVisibility((ImageView) iconView, nativeAd.getIcon().getDrawable(), templateView, View.VISIBLE);
        }
        // A missing price hides the view as INVISIBLE, so the surrounding layout does not shift.
        if (nativeAd.getPrice() == null) {
            AdViewUtils.setPriceVisibility(templateView, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.setPriceAndGet(templateView, View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            AdViewUtils.setStoreVisibility(templateView, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.setStoreVisibilityAndGet(templateView, View.VISIBLE)).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            AdViewUtils.setStarRatingVisibility(templateView, View.INVISIBLE);
        } else {
            View starRatingView = templateView.getStarRatingView();
            // Same contract as the icon: the layout must register a rating view, or this throws.
            Objects.requireNonNull(starRatingView);
            AdViewUtils.bindRating(nativeAd, (RatingBar) starRatingView, templateView, View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility(templateView, View.INVISIBLE);
        } else {
            View advertiserView = templateView.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            AdViewUtils.bindAdvertiser(nativeAd, (TextView) advertiserView, templateView, View.VISIBLE);
        }
        // Attaching comes before the view is placed, so the ad is bound by the time it appears.
        AdViewUtils.attachNativeAd(templateView, nativeAd, adView, templateView);
        // Clearing first means a recycled holder shows only the newest ad, not one stacked on an
        // earlier one.
        this.holder.placeholder.removeAllViews();
        this.holder.placeholder.addView(adView);
    }
}
