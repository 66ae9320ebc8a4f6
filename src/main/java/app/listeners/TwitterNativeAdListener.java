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


/**
 * Binds a loaded nativeAd into ad_unified and shows it in TwitterDownload's ad placeholder.
 */
public final class TwitterNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final TwitterDownload activity;
    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        // The frame is looked up again each time and saved on the activity before it is filled.
        FrameLayout adFrame = activity.findViewById(R.id.fl_adplaceholder);
        activity.adPlaceholder = adFrame;
        com.google.android.gms.ads.nativead.NativeAdView nativeAdView;
        com.google.android.gms.ads.nativead.NativeAdView nativeAdView2;
        MediaView mediaView;

        nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        nativeAdView2 = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
        mediaView = nativeAdView2.findViewById(R.id.ad_media);
        AdViewUtils.bindViews(nativeAdView2, mediaView, R.id.ad_headline, R.id.ad_call_to_action, R.id.ad_app_icon);
        if (AdViewUtils.bindMediaContent(nativeAd, AdViewUtils.bindBodyAndGetMedia(nativeAd, (TextView) AdViewUtils.bindViewsAndGetHeadline(nativeAdView2, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), nativeAdView2)) == null) {
            // 4 is View.INVISIBLE; the call-to-action hides but keeps its space when
            // bindMediaContent returns null.
            AdViewUtils.setCallToActionVisibility(nativeAdView2, 4);
        } else {
            ((Button) AdViewUtils.setCallToActionAndGet(nativeAdView2, 0)).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            // 8 is View.GONE, the only field that collapses its space when absent.
            AdViewUtils.setIconVisibility(nativeAdView2, 8);
        } else {
            ImageView img = (ImageView) nativeAdView2.getIconView();
            AdViewUtils.setImageAndIconVisibility(img, nativeAd.getIcon().getDrawable(), nativeAdView2, 0);
        }
        // Price, store, rating and advertiser follow one rule: a null value hides the view with 4,
        // and anything else shows it with 0.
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
        // Removing all views before adding keeps exactly one ad in the placeholder across repeated
        // callbacks.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView((View) nativeAdView);
    }

    public TwitterNativeAdListener(TwitterDownload activity) {
        this.activity = activity;
    }
}
