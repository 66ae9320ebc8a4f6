package app.listeners;

import android.content.Intent;

import app.download2.AdsHelper;

import com.vellarex.statusdownloader.Activity.DashboardActivity;

public final class ActivityFinishRunnable implements Runnable {
    public final SplashAdLoader target;

    public ActivityFinishRunnable(SplashAdLoader target) {
        this.target = target;
    }

    @Override
    public final void run() {
        e.k.b.c.a.a0.a_2 interstitialAd = AdsHelper.interstitialAd;
        // When an interstitial exists, d and b take over and the dashboard is not opened here.
        if (interstitialAd != null) {
            interstitialAd.d(target.activity);
            AdsHelper.interstitialAd.b(new SplashInterstitialCallback(target));
            return;
        }
        target.activity.startActivity(new Intent(target.activity, DashboardActivity.class));
        // Finishing after the start drops the splash from the back stack.
        target.activity.finish();
    }
}
