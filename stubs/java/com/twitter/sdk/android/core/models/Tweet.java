// Stand-in for Twitter Kit (com.twitter.sdk.android.core): a tweet as statuses/show answers it (Gson model, only the fields read here).
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Tweet {
    @SerializedName("id")
    public final long id;

    @SerializedName("id_str")
    public final String idStr;

    @SerializedName("text")
    public final String text;

    @SerializedName("entities")
    public final TweetEntities entities;

    @SerializedName("extended_entities")
    public final TweetEntities extendedEntities;

    public Tweet(long id, String idStr, String text, TweetEntities entities, TweetEntities extendedEntities) {
        this.id = id;
        this.idStr = idStr;
        this.text = text;
        this.entities = entities;
        this.extendedEntities = extendedEntities;
    }
}
