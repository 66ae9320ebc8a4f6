// Stand-in for Google Mobile Ads (play-services-ads 20.x API): a plain native ad: fixed headline, call to action, advertiser, store, price and star rating, a blank icon and a blank main image (ColorDrawable).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.internal.ads.StandInAds;

public class NativeAd {
    private final Image icon = new Image() {
        private final Drawable drawable = StandInAds.blank();

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    };

    private final MediaContent mediaContent = new MediaContent() {
        private final Drawable mainImage = StandInAds.blank();

        @Override
        public Drawable getMainImage() {
            return mainImage;
        }
    };

    public String getHeadline() {
        return "Stand-in ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Stand-in advertiser";
    }

    public String getStore() {
        return "Google Play";
    }

    public String getPrice() {
        return "Free";
    }

    public Double getStarRating() {
        return 4.0d;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
