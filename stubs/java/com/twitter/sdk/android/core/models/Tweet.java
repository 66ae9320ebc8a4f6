// Stand-in for Twitter Kit (com.twitter.sdk.android.core): a tweet as statuses/show answers it (Gson model, only the fields read here).
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Tweet {
    @SerializedName("extended_entities")
    public TweetEntities extendedEntities;
}
