/*
 * Fills the ad_unified layout with a loaded native ad and shows it in the MojActivity placeholder
 * frame. Each optional asset (icon, price, store, star rating, advertiser) is shown only when the
 * ad supplies it. Otherwise it is hidden, and the icon alone uses GONE instead of INVISIBLE. The
 * layout is inflated twice: adView receives the bindings, both inflated views go to
 * AdViewUtils.attachNativeAd, and adRoot replaces whatever the placeholder held.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vellarex.statusdownloader.Activity.MojActivity;
import com.vellarex.statusdownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;


import java.util.Objects;

import app.ads.util.AdViewUtils;

public final class MojNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final MojActivity activity;

    public MojNativeAdListener(MojActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The frame is stored on the activity field, and the last two lines read it back from
        // there.
        activity.adPlaceholder = activity.findViewById(R.id.fl_adplaceholder);
        NativeAdView adRoot = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);

        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
        AdViewUtils.bindViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        // The nested calls run from the inside out: headline views first, then body and media. The
        // call-to-action branch depends on whether the outermost call returns null.
        if (AdViewUtils.bindMediaContent(nativeAd,
                AdViewUtils.bindBodyAndGetMedia(nativeAd,
                        (TextView) AdViewUtils.bindViewsAndGetHeadline(adView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser),
                        adView))
                == null) {
            // INVISIBLE keeps the button's space in the layout, so the surrounding views do not
            // shift when an ad has no call-to-action.
            AdViewUtils.setCallToActionVisibility(adView, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // GONE, unlike the INVISIBLE used for the other assets, removes the icon's space so
            // neighbouring views can take it.
            AdViewUtils.setIconVisibility(adView, View.GONE);
        } else {
            View iconView = adView.getIconView();
            // If no icon view is set, this fails here with NullPointerException rather than inside
            // setImageAndIconVisibility.
            Objects.requireNonNull(iconView);
            AdViewUtils.setImageAndIconVisibility((ImageView) iconView, nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }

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

        // getStarRating returns a boxed Double, so null means the ad has no rating, not a rating
        // of zero.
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
        AdViewUtils.attachNativeAd(adView, nativeAd, adRoot, adView);

        // Clearing the frame first means a later load replaces the previous ad instead of stacking
        // a second one beside it.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adRoot);
    }

}
