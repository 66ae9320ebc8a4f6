// Stand-in for Google Mobile Ads (play-services-ads 20.x API): a plain native ad: fixed headline, body, call to action, advertiser, store, price and star rating, a blank icon and a blank main image (ColorDrawable).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.internal.ads.StandInAds;

public class NativeAd {
    private final Image icon = new Image() {
        private final Drawable drawable = StandInAds.blank();

        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public Uri getUri() {
            return null;
        }

        @Override
        public double getScale() {
            return 1.0d;
        }
    };

    private final MediaContent mediaContent = new MediaContent() {
        private final Drawable mainImage = StandInAds.blank();

        @Override
        public float getAspectRatio() {
            return 16f / 9f;
        }

        @Override
        public boolean hasVideoContent() {
            return false;
        }

        @Override
        public Drawable getMainImage() {
            return mainImage;
        }
    };

    public String getHeadline() {
        return "Stand-in ad";
    }

    public String getBody() {
        return "A plain ad from the Mobile Ads stand-in.";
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

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
