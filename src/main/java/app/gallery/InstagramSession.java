package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import action.LongCallback;
import app.download2.FileDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the Instagram screens share: the signed-in user's stored cookies, the network check and
 * the queueing of one file.
 */
public class InstagramSession {

    /**
     * COOKIE_PREF_<user>, the user name lower-cased and trimmed.
     */
    public static SharedPreferences cookiePrefs(Context context, String user) {
        return context.getSharedPreferences("COOKIE_PREF_" + user.toLowerCase(Locale.getDefault()).trim(), Context.MODE_PRIVATE);
    }

    /**
     * The cookies stored in cookiePrefs under the keys "0" to cookie_count-1, each parsed for url;
     * one that does not parse is left out.
     */
    public static ArrayList<okhttp3.Cookie> readCookies(SharedPreferences cookiePrefs, String url) {
        ArrayList<okhttp3.Cookie> cookies = new ArrayList<>();
        int cookieCount = cookiePrefs.getInt("cookie_count", -1);
        for (int index = 0; index < cookieCount; ++index) {
            okhttp3.Cookie cookie = okhttp3.Cookie.parse(okhttp3.HttpUrl.get(url), cookiePrefs.getString(String.valueOf(index), ""));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    /**
     * The signed-in user's (CURRENT_USER) cookies for https://i.instagram.com/; empty when nobody
     * is signed in.
     */
    public static ArrayList<okhttp3.Cookie> currentCookies(Context context) {
        String currentUser = context.getSharedPreferences("CURRENT_USER", Context.MODE_PRIVATE).getString("CURRENT_USER", null);
        if (currentUser == null) {
            return new ArrayList<>();
        }
        return readCookies(cookiePrefs(context, currentUser), "https://i.instagram.com/");
    }

    /**
     * The value of the last csrftoken cookie, or token when there is none.
     */
    public static String csrfToken(List<okhttp3.Cookie> cookies, String token) {
        for (okhttp3.Cookie cookie : cookies) {
            if (cookie.name().equals("csrftoken")) {
                token = cookie.value();
            }
        }
        return token;
    }

    /**
     * False when there is no connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Hands url to the DownloadManager under Pictures as name plus .mp4 (a URL naming an .mp4) or
     * .jpg; the download id goes to ids, if given.
     */
    public static void saveFile(Activity activity, String url, String name, final List<Long> ids) {
        String extension = url.contains(".mp4") ? ".mp4" : ".jpg";
        new FileDownloader(activity, url, "", name + extension, new LongCallback() {
            @Override
            public void onProgress(long id) {
                if (ids != null) {
                    ids.add(id);
                }
            }
        });
    }
}
