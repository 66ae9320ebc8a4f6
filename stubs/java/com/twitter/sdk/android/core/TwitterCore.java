// Stand-in for Twitter Kit (com.twitter.sdk.android.core): the kit's core: getApiClient() gives the guest API client (sign-in is not rebuilt).
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static TwitterCore instance;

    private TwitterApiClient guestClient;

    TwitterCore() {
    }

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    public synchronized TwitterApiClient getApiClient() {
        if (guestClient == null) {
            guestClient = new TwitterApiClient();
        }
        return guestClient;
    }
}
