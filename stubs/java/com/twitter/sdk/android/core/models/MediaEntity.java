// Stand-in for Twitter Kit (com.twitter.sdk.android.core): one media item of a tweet: type ("photo", "video", "animated_gif"), its https picture URL and video info (Gson model).
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MediaEntity {
    @SerializedName("media_url_https")
    public String mediaUrlHttps;

    @SerializedName("type")
    public String type;

    @SerializedName("video_info")
    public VideoInfo videoInfo;
}
