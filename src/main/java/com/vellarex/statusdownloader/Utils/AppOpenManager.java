/*
 * Loads an app-open ad and shows it when the process comes to the foreground. The constructor
 * registers for activity callbacks, which keep currentActivity on the most recently started or
 * resumed activity, and for process lifecycle events, which reach onStart. onStart shows the held
 * ad on currentActivity unless adShown is set or no ad is loaded, in which case it asks loadAd for
 * one. loadAd's callback stores the loaded ad in appOpenAd.
 */
package com.vellarex.statusdownloader.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.vellarex.statusdownloader.AppApplicationContext;

import app.download2.AppOpenAdCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Arrays;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    /**
     * Static, so it is shared across instances; while true, onStart shows nothing and requests a
     * load instead.
     */
    public static boolean adShown;
    public final AppApplicationContext appContext;
    public Activity currentActivity;

    public AppOpenManager(AppApplicationContext appContext) {
        this.appContext = appContext;
        this.appContext.registerActivityLifecycleCallbacks(this);
        // Observe the process lifecycle so onStart runs when the app comes to the foreground
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // A request is skipped while an ad is already held.
        if (appOpenAd != null) {
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(appContext, "YOUR_AD_UNIT_ID", adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!adShown && appOpenAd != null) {
            // The callback gets this manager so it can act on its state when the full-screen ad
            // closes or fails.
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the reference, so the ad is shown over the activity in
        // front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, whichever activity it was.
        currentActivity = null;

    }
}
