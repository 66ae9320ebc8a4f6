package com.vellarex.statusdownloader.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import c.q.e_2;
import c.q.h_2;
import c.q.q;
import c.q.r;

import com.vellarex.statusdownloader.AppApplicationContext;

import app.download2.AppOpenAdCallback;
import e.k.b.c.a.m_2;
import e.k.b.c.a.v.a_2;
import e.k.b.c.d.l_2;
import e.k.b.c.g.a.ah;
import e.k.b.c.g.a.an;
import e.k.b.c.g.a.in;
import e.k.b.c.g.a.lo;
import e.k.b.c.g.a.on;
import e.k.b.c.g.a.q10;
import e.k.b.c.g.a.qn;
import e.k.b.c.g.a.rm;
import e.k.b.c.g.a.sm;
import e.k.b.c.g.a.yp;
import e.k.b.c.g.a.zp;

/**
 * Tracks the current activity through lifecycle callbacks and shows a loaded app-open ad when
 * onStart runs.
 */
public class AppOpenManager implements h_2, Application.ActivityLifecycleCallbacks {
    public a_2 appOpenAd = null;
    public static boolean adShown;
    public final AppApplicationContext appContext;
    public Activity currentActivity;

    public AppOpenManager(AppApplicationContext appContext) {
        this.appContext = appContext;
        this.appContext.registerActivityLifecycleCallbacks(this);
        // Observe the process lifecycle so onStart runs when the app comes to the foreground
        r.b.q.a(this);
    }

    public void loadAd() {
        // At most one ad is held; nothing loads while appOpenAd is set.
        if (appOpenAd != null) {
            return;
        }
        a_2.a_3 loadCallback = new a_2.a_3() {
            @Override
            public void b(Object ad) {
                // A failed load leaves appOpenAd null, so the next onStart tries again.
                appOpenAd = (a_2) ad;
            }

            @Override
            public void a(m_2 loadAdError) {
            }
        };
        yp requestBuilder = new yp();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        zp adRequest = new zp(requestBuilder);
        AppApplicationContext context = appContext;
        e.g.a_2.l(context, "Context cannot be null.");
        e.g.a_2.l("YOUR_AD_UNIT_ID", "adUnitId cannot be null.");
        q10 adapterCreator = new q10();
        rm requestConverter = rm.a;
        try {
            sm adSize = sm.g();
            on clientFactory = qn.a.c;
            lo adManager = (lo) new in(clientFactory, context, adSize, "YOUR_AD_UNIT_ID", adapterCreator).d(context, false);
            an orientation = new an(1);
            // A null result from d skips the request without any error.
            if (adManager != null) {
                adManager.e2(orientation);
                adManager.x0(new ah(loadCallback, "YOUR_AD_UNIT_ID"));
                adManager.Y(requestConverter.a(context, adRequest));
            }
        } catch (RemoteException remoteException) {
            // The RemoteException is only logged; appOpenAd stays null.
            l_2.X3("#007 Could not call remote method.", remoteException);
        }

    }

    @q(e_2.a_2.ON_START)
    public void onStart() {
        // Shows only a loaded ad that has not been shown; otherwise loadAd runs, which returns at
        // once if an ad is already held.
        if (!adShown && appOpenAd != null) {
            appOpenAd.a(new AppOpenAdCallback(this));
            // currentActivity is null after onActivityDestroyed until another activity starts.
            appOpenAd.b(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
        // Cleared on any destroy, even of an activity other than the current one.
        currentActivity = null;

    }
}
