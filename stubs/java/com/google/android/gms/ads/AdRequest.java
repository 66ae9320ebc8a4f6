// Stand-in for Google Mobile Ads (play-services-ads 20.x API): an ad request (carries nothing here).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
