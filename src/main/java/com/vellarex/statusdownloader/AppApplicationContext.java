package com.vellarex.statusdownloader;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.gms.ads.MobileAds;
import com.twitter.sdk.android.core.Twitter;
import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.Utils.AppOpenManager;

/**
 * The application: sets up the ad, networking and Twitter libraries once per process and starts
 * the app-open ad manager.
 */
public class AppApplicationContext extends Application {
    /**
     * The video caching proxy; FullscreenSlidePagerAdapter creates it on first use and keeps it
     * here, so one proxy serves the whole process.
     */
    public HttpProxyCacheServer proxy;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        // ApiRequest sends its requests through Fast Android Networking, which needs this first.
        AndroidNetworking.initialize(getApplicationContext());
        // TwitterCore.getInstance() fails until Twitter is initialised.
        Twitter.initialize(this);
        // The manager registers itself for activity and process lifecycle callbacks.
        appOpenManager = new AppOpenManager(this);
        // The watermark file is written before any screen can run a download.
        MainActivity.saveWatermark(this);
    }
}
