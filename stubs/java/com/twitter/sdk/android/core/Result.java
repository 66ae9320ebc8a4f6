// Stand-in for Twitter Kit (com.twitter.sdk.android.core): a successful answer: the parsed data and the Retrofit response.
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {
    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
