// Stand-in for Twitter Kit (com.twitter.sdk.android.core): one media item of a tweet: type ("photo", "video", "animated_gif"), picture URLs and video info (Gson model).
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MediaEntity {
    @SerializedName("id")
    public final long id;

    @SerializedName("id_str")
    public final String idStr;

    @SerializedName("media_url")
    public final String mediaUrl;

    @SerializedName("media_url_https")
    public final String mediaUrlHttps;

    @SerializedName("type")
    public final String type;

    @SerializedName("video_info")
    public final VideoInfo videoInfo;

    public MediaEntity(long id, String idStr, String mediaUrl, String mediaUrlHttps, String type, VideoInfo videoInfo) {
        this.id = id;
        this.idStr = idStr;
        this.mediaUrl = mediaUrl;
        this.mediaUrlHttps = mediaUrlHttps;
        this.type = type;
        this.videoInfo = videoInfo;
    }
}
