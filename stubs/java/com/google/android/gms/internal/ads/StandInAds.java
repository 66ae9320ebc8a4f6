// Stand-in for Google Mobile Ads (play-services-ads 20.x API): the stand-in's shared plumbing (main-looper callbacks, the plain ad's content, the full-screen show sequence). No network.
package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/** Not part of the SDK's public API: what the stand-in's ad classes share. */
public final class StandInAds {
    public static final String DOMAIN = "com.google.android.gms.ads";

    private StandInAds() {
    }

    /** Runs the step on the main looper, as the SDK delivers its callbacks. */
    public static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    public static boolean isValidAdUnitId(String adUnitId) {
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }

    /** The error a load with an empty or null ad unit id fails with (code 1, invalid request). */
    public static LoadAdError invalidAdUnitId() {
        return new LoadAdError(1, "Invalid request: the ad unit id is empty.", DOMAIN);
    }

    /** The plain ad's blank picture. */
    public static Drawable blank() {
        return new ColorDrawable(Color.LTGRAY);
    }

    /** What the full-screen ads share: their callback, and what a shown ad reports (shown, the reward for rewarded ads only, then dismissed). */
    public abstract static class FullScreenAd {
        private FullScreenContentCallback fullScreenContentCallback;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            fullScreenContentCallback = callback;
        }

        public FullScreenContentCallback getFullScreenContentCallback() {
            return fullScreenContentCallback;
        }

        /** The callback is read when the post runs, so one set just after show() still hears it. */
        protected void showAd(final OnUserEarnedRewardListener rewardListener) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (fullScreenContentCallback != null) {
                        fullScreenContentCallback.onAdShowedFullScreenContent();
                    }
                    if (rewardListener != null) {
                        rewardListener.onUserEarnedReward(new RewardItem() {
                        });
                    }
                    if (fullScreenContentCallback != null) {
                        fullScreenContentCallback.onAdDismissedFullScreenContent();
                    }
                }
            });
        }
    }
}
