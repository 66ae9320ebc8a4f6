package app.listeners;

import android.content.Intent;

import app.download2.AdsHelper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.vellarex.statusdownloader.Activity.DashboardActivity;

public final class ActivityFinishRunnable implements Runnable {
    public final SplashAdLoader target;

    public ActivityFinishRunnable(SplashAdLoader target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // A splash that already routed a shared link and finished opens nothing more.
        if (target.activity.isFinishing()) {
            return;
        }
        InterstitialAd interstitialAd = AdsHelper.interstitialAd;
        // When an interstitial exists, show and its callback take over and the dashboard is not
        // opened here.
        if (interstitialAd != null) {
            interstitialAd.show(target.activity);
            AdsHelper.interstitialAd.setFullScreenContentCallback(new SplashInterstitialCallback(target));
            return;
        }
        target.activity.startActivity(new Intent(target.activity, DashboardActivity.class));
        // Finishing after the start drops the splash from the back stack.
        target.activity.finish();
    }
}
