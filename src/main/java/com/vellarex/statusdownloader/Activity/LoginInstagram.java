package com.vellarex.statusdownloader.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.vellarex.statusdownloader.R;

import app.listeners.LoginHeaderInterceptor;
import app.listeners.LoginListSource;
import app.listeners.LoginBackKeyListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Instagram sign-in in a web view. Once the page holds a signed-in session (the ds_user_id,
 * sessionid and csrftoken cookies of instagram.com), the account's name, full name and picture are
 * read with those cookies, the account is stored the way FirstPageActivity reads it
 * (CURRENT_USER, LOGIN_&lt;user&gt;, COOKIE_PREF_&lt;user&gt;, TOTAL_USER_INFO), and ActivitywithDrawer
 * opens for it.
 */
public class LoginInstagram extends AppCompatActivity {
    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";
    public WebView webView;
    public ProgressBar progressBar;
    /** Runs the web view's goBack for LoginBackKeyListener (message 1). */
    public Handler handler;
    /** The session cookies sent with the account request (LoginListSource). */
    public List<Cookie> sessionCookies = new ArrayList<>();
    /** Set once a session is found, so the account is stored only once. */
    public boolean loginFound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_instagram);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressLogin);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1 && webView != null) {
                    webView.goBack();
                }
                return true;
            }
        });
        // A new sign-in starts without the cookies of an earlier one.
        CookieManager.getInstance().removeAllCookies(null);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setOnKeyListener(new LoginBackKeyListener(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                checkLogin();
            }
        });
        webView.loadUrl(LOGIN_URL);
    }

    /**
     * Reads instagram.com's cookies; with a signed-in session, they become sessionCookies and the
     * account request starts.
     */
    public void checkLogin() {
        String cookieText = CookieManager.getInstance().getCookie("https://www.instagram.com/");
        if (loginFound || cookieText == null) {
            return;
        }
        Map<String, String> values = new LinkedHashMap<>();
        for (String part : cookieText.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                values.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        final String userId = values.get("ds_user_id");
        final String csrfToken = values.get("csrftoken");
        if (userId == null || userId.isEmpty() || values.get("sessionid") == null || csrfToken == null) {
            return;
        }
        loginFound = true;
        HttpUrl cookieUrl = HttpUrl.get("https://i.instagram.com/");
        sessionCookies = new ArrayList<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            Cookie cookie = Cookie.parse(cookieUrl, entry.getKey() + "=" + entry.getValue() + "; Domain=.instagram.com; Path=/");
            if (cookie != null) {
                sessionCookies.add(cookie);
            }
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new LoginListSource(this))
                .addInterceptor(LoginHeaderInterceptor.INSTANCE)
                .build();
        Request request = new Request.Builder().url("https://i.instagram.com/api/v1/users/" + userId + "/info/").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Without the account details the session is still stored, named by its id.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveLogin(userId, userId, "", "", csrfToken);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                String userName = userId;
                String fullName = "";
                String picture = "";
                try {
                    JSONObject user = new JSONObject(body).getJSONObject("user");
                    userName = user.optString("username", userId);
                    fullName = user.optString("full_name", "");
                    picture = user.optString("profile_pic_url", "");
                } catch (Exception e) {
                    Log.e("LoginInstagram", "account details: " + e.getMessage());
                }
                final String name = userName.isEmpty() ? userId : userName;
                final String full = fullName;
                final String pic = picture;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveLogin(name, userId, full, pic, csrfToken);
                    }
                });
            }
        });
    }

    /**
     * Stores the signed-in account under the preference files FirstPageActivity and the profile
     * screens read, makes it the current user and opens ActivitywithDrawer for it.
     */
    public void saveLogin(String userName, String userId, String fullName, String profilePicUrl, String csrfToken) {
        if (isFinishing()) {
            return;
        }
        String key = userName.toLowerCase(Locale.getDefault()).trim();
        String phoneId = UUID.randomUUID().toString();
        getSharedPreferences("LOGIN_" + key, MODE_PRIVATE).edit()
                .putBoolean("IS_LOGIN", true)
                .putString("USER_ID", userId)
                .putString("profile_pic_url", profilePicUrl)
                .putString("full_name", fullName)
                .putString("csrftoken", csrfToken)
                .putString("phone_id", phoneId)
                .putString("user_name", userName)
                .apply();
        // Cookies are kept as "0".."cookie_count-1", the form the gallery screens read back.
        SharedPreferences.Editor cookieEditor = getSharedPreferences("COOKIE_PREF_" + key, MODE_PRIVATE).edit().clear();
        cookieEditor.putInt("cookie_count", sessionCookies.size());
        for (int i = 0; i < sessionCookies.size(); i++) {
            cookieEditor.putString(String.valueOf(i), sessionCookies.get(i).toString());
        }
        cookieEditor.apply();
        getSharedPreferences("CURRENT_USER", MODE_PRIVATE).edit().putString("CURRENT_USER", userName).apply();
        // TOTAL_USER lists every signed-in account (LogoutClickListener removes one from it).
        SharedPreferences totalPrefs = getSharedPreferences("TOTAL_USER_INFO", MODE_PRIVATE);
        Gson gson = new Gson();
        List<String> users = new ArrayList<>();
        String total = totalPrefs.getString("TOTAL_USER", null);
        if (total != null) {
            users.addAll(Arrays.asList(gson.fromJson(total, String[].class)));
        }
        if (!users.contains(userName)) {
            users.add(userName);
        }
        totalPrefs.edit().putString("TOTAL_USER", gson.toJson(users)).apply();

        Intent intent = new Intent(this, ActivitywithDrawer.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("profile_pic_url", profilePicUrl);
        intent.putExtra("full_name", fullName);
        intent.putExtra("csrftoken", csrfToken);
        intent.putExtra("phone_id", phoneId);
        intent.putExtra("user_name", userName);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only on the first page does it leave the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
