// Stand-in for Twitter Kit (com.twitter.sdk.android.core): a tweet's (extended) entities: its media (Gson model).
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TweetEntities {
    @SerializedName("media")
    public List<MediaEntity> media;
}
