// Stand-in for Twitter Kit (com.twitter.sdk.android.core): kit set-up (guest use only: nothing to set up).
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private Twitter() {
    }

    public static void initialize(Context context) {
    }
}
