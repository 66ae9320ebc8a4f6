// Stand-in for Fast Android Networking (com.androidnetworking): a working replacement over OkHttp: GET with query parameters, POST with form fields, no-cache; getAsJSONObject parses the answer and calls the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ANRequest<T extends ANRequest> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String method;
    private final String url;
    // This stub keeps the priority but never reads it, whereas Fast Android Networking uses it to
    // order requests waiting on its executor.
    private final Priority priority;
    private final HashMap<String, List<String>> queryParameters;
    private final HashMap<String, String> bodyParameters;
    private final CacheControl cacheControl;

    public ANRequest(GetRequestBuilder builder) {
        method = "GET";
        url = builder.url;
        priority = builder.priority;
        queryParameters = builder.queryParameters;
        bodyParameters = new HashMap<>();
        cacheControl = builder.cacheControl;
    }

    public ANRequest(PostRequestBuilder builder) {
        method = "POST";
        url = builder.url;
        priority = builder.priority;
        queryParameters = new HashMap<>();
        bodyParameters = builder.bodyParameters;
        cacheControl = builder.cacheControl;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            final ANError error = new ANError(e);
            error.setErrorDetail("connectionError");
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final ANError error = new ANError(e);
                error.setErrorDetail("connectionError");
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                ANError error = null;
                JSONObject json = null;
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    if (response.code() >= 400) {
                        error = new ANError(response.message());
                        error.setErrorCode(response.code());
                        error.setErrorBody(text);
                        error.setErrorDetail("responseFromServerError");
                    } else {
                        json = new JSONObject(text);
                    }
                } catch (IOException e) {
                    error = new ANError(e);
                    error.setErrorDetail("connectionError");
                } catch (JSONException e) {
                    error = new ANError(e);
                    error.setErrorCode(response.code());
                    error.setErrorDetail("parseError");
                } finally {
                    response.close();
                }
                final ANError finalError = error;
                final JSONObject finalJson = json;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError != null) {
                            listener.onError(finalError);
                        } else {
                            listener.onResponse(finalJson);
                        }
                    }
                });
            }
        });
    }

    private Request buildRequest() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : queryParameters.entrySet()) {
            for (String value : entry.getValue()) {
                urlBuilder.addQueryParameter(entry.getKey(), value);
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            builder.post(form.build());
        }
        return builder.build();
    }

    private static void addTo(HashMap<String, List<String>> map, String key, String value) {
        List<String> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        if (!values.contains(value)) {
            values.add(value);
        }
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder> {
        private final String url;
        private Priority priority = Priority.MEDIUM;
        private final HashMap<String, List<String>> queryParameters = new LinkedHashMap<>();
        private CacheControl cacheControl;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public T addQueryParameter(String key, String value) {
            addTo(queryParameters, key, value);
            return (T) this;
        }

        public T doNotCacheResponse() {
            cacheControl = new CacheControl.Builder().noStore().build();
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder> {
        private final String url;
        private Priority priority = Priority.MEDIUM;
        private final HashMap<String, String> bodyParameters = new LinkedHashMap<>();
        private CacheControl cacheControl;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public T setPriority(Priority priority) {
            this.priority = priority;
            return (T) this;
        }

        public T addBodyParameter(Map<String, String> parameters) {
            if (parameters != null) {
                bodyParameters.putAll(parameters);
            }
            return (T) this;
        }

        public T doNotCacheResponse() {
            cacheControl = new CacheControl.Builder().noStore().build();
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
