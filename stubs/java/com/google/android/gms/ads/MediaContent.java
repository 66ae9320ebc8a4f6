// Stand-in for Google Mobile Ads (play-services-ads 20.x API): a native ad's media (here a blank picture, no video).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
