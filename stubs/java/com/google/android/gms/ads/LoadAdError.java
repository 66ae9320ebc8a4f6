// Stand-in for Google Mobile Ads (play-services-ads 20.x API): the error an ad load fails with (here only an empty or null ad unit id).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
