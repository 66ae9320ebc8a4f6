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
 * Fills a NativeAdView from a loaded ad and places it in a ProfileFragment ad holder.
 */
public final class ProfileAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ProfileFragment owner;

    public final ProfileFragment.NativeAdHolder holder;

    public ProfileAdLoadedListener(ProfileFragment profileFragment, ProfileFragment.NativeAdHolder nativeAdHolder) {
        this.owner = profileFragment;
        this.holder = nativeAdHolder;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        ProfileFragment fragment = this.owner;
        ProfileFragment.NativeAdHolder nativeAdHolder = this.holder;
        // ad_unified is inflated twice. Every field is bound on templateView, but adView is the view
        // added to the container, and both are passed to attachNativeAd.
        NativeAdView adView = (NativeAdView) fragment.hostActivity.getLayoutInflater().inflate(R.layout.ad_unified, null);


        NativeAdView templateView = (NativeAdView) LayoutInflater.from(fragment.hostActivity).inflate(R.layout.ad_unified, null);

        MediaView mediaView = (MediaView) templateView.findViewById(R.id.ad_media);

        AdViewUtils.bindViews(templateView, mediaView, R.id.ad_headline,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        TextView headline = (TextView) AdViewUtils.bindViewsAndGetHeadline(templateView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser);
        // When this lookup returns null, the call-to-action is set to INVISIBLE, so it
        // keeps its space. Otherwise it is shown with text from nativeAd.getCallToAction().
        if (AdViewUtils.bindMediaContent(nativeAd, AdViewUtils.bindBodyAndGetMedia(nativeAd, headline, templateView)) == null) {
            AdViewUtils.setCallToActionVisibility( templateView, View.INVISIBLE);
        } else {
            Button cta = (Button) AdViewUtils.setCallToActionAndGet(templateView, View.VISIBLE);
            cta.setText(nativeAd.getCallToAction());
        }

        // A missing icon uses GONE and collapses its space. The other optional fields use
        // INVISIBLE.
        if (nativeAd.getIcon() == null) {
            AdViewUtils.setIconVisibility(templateView, View.GONE);
        } else {
            View iconView = templateView.getIconView();
            // Throws NullPointerException if the layout registered no icon view.
            Objects.requireNonNull(iconView);
            AdViewUtils.setImageAndIconVisibility((ImageView) iconView, nativeAd.getIcon().getDrawable(), templateView, View.VISIBLE);
        }

        // Price, store, rating and advertiser follow one rule: a null value makes the view
        // INVISIBLE, otherwise it is made VISIBLE and filled.
        if (nativeAd.getPrice() == null) {
            AdViewUtils.setPriceVisibility( templateView, View.INVISIBLE);
        } else {
            TextView price = (TextView) AdViewUtils.setPriceAndGet( templateView, View.VISIBLE);
            price.setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            AdViewUtils.setStoreVisibility( templateView, View.INVISIBLE);
        } else {
            TextView store = (TextView) AdViewUtils.setStoreVisibilityAndGet( templateView, View.VISIBLE);
            store.setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            AdViewUtils.setStarRatingVisibility( templateView, View.INVISIBLE);
        } else {
            View starRatingView = templateView.getStarRatingView();
            Objects.requireNonNull(starRatingView);
            AdViewUtils.bindRating(nativeAd, (RatingBar) starRatingView, templateView, View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            AdViewUtils.setAdvertiserVisibility( templateView, View.INVISIBLE);
        } else {
            View advertiserView = templateView.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            AdViewUtils.bindAdvertiser(nativeAd, (TextView) advertiserView, templateView, View.VISIBLE);
        }

        AdViewUtils.attachNativeAd(templateView, nativeAd, adView, templateView);
        // Old content is removed first, so a rebound holder shows only one ad.
        nativeAdHolder.adContainer.removeAllViews();
        nativeAdHolder.adContainer.addView(adView);
    }
}
