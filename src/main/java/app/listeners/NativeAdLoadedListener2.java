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
import com.google.android.gms.ads.nativead.NativeAdView;

import e.k.b.c.g.a.s40;

import java.util.Objects;

import app.ads.util.AdViewUtils;

/**
 * Fills an ad_unified layout with the loaded native ad and shows it in fl_adplaceholder.
 */
public final class NativeAdLoadedListener2 implements e.k.b.c.a.c0.b_2.c_2 {

    public final MojActivity activity;

    public NativeAdLoadedListener2(MojActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.k.b.c.a.c0.b_2 nativeAd) {
        activity.adPlaceholder = activity.findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);

        // Each optional field below hides its view when the ad gives null. INVISIBLE keeps the
        // space so the layout does not shift. The icon uses GONE and collapses instead.
        NativeAdView frameLayout = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
        AdViewUtils.bindPrimaryViews(frameLayout, (MediaView) frameLayout.findViewById(R.id.ad_media), R.id.ad_headline,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        if (AdViewUtils.getCallToAction(nativeAd,
                AdViewUtils.setHeadline(nativeAd,
                        (TextView) AdViewUtils.bindSecondaryViews(frameLayout, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser),
                        frameLayout))
                == null) {
            AdViewUtils.setCallToActionVisibility(frameLayout, View.INVISIBLE);
        } else {
            ((Button) AdViewUtils.showCallToActionView(frameLayout, View.VISIBLE)).setText(nativeAd.b());
        }

        // The cast throws ClassCastException for any other implementation of the ad.
        s40 aux = (s40) nativeAd;
        if (aux.c == null) {
            AdViewUtils.setIconVisibility(frameLayout, View.GONE);
        } else {
            View iconView = frameLayout.getIconView();
            // If no icon view is set, this fails here with NullPointerException rather than inside
            // showIcon.
            Objects.requireNonNull(iconView);
            AdViewUtils.showIcon((ImageView) iconView, aux.c.b, frameLayout, View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            AdViewUtils.setPriceVisibility(frameLayout, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.showPriceView(frameLayout, View.VISIBLE)).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            AdViewUtils.setStoreVisibility(frameLayout, View.INVISIBLE);
        } else {
            ((TextView) AdViewUtils.showStoreView(frameLayout, View.VISIBLE)).setText(nativeAd.g());
        }

        if (nativeAd.f() == null) {
            AdViewUtils.setStarRatingVisibility(frameLayout, View.INVISIBLE);
        } else {
            View starRatingView = frameLayout.getStarRatingView();
            // As with the icon, a missing rating view fails here rather than inside the helper.
            Objects.requireNonNull(starRatingView);
            AdViewUtils.showStarRating(nativeAd, (RatingBar) starRatingView, frameLayout, View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            AdViewUtils.setAdvertiserVisibility(frameLayout, View.INVISIBLE);
        } else {
            View advertiserView = frameLayout.getAdvertiserView();
            Objects.requireNonNull(advertiserView);
            AdViewUtils.showAdvertiser(nativeAd, (TextView) advertiserView, frameLayout, View.VISIBLE);
        }
        AdViewUtils.attachNativeAd(frameLayout, nativeAd, adView, frameLayout);

        // Clearing first makes a repeated load replace the earlier ad instead of stacking a second
        // one.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
    }

}
