package app.download2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.RewardedAdCloseCallback;
import app.download.SaveAdCloseCallback;
import app.download.SaveMediaAction;

/**
 * Shared state and small helpers: the loaded ads, the one progress dialog (built by SplashActivity),
 * the map reader for the ads config, link and store intents, and the file moves of the save paths.
 */
public class AdsHelper {
    /**
     * The progress dialog shared by every screen. SplashActivity builds it from progress_dialog.
     */
    public static Dialog progressDialog;
    /**
     * An ad placeholder row goes in every adInterval items of the lists. Must stay at least 1, or
     * the insert loops never end.
     */
    public static int adInterval = 5;
    /**
     * The format DateComparator parses back, so the two must match.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    public static File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    // The interstitial is shown on one of every five download dialogs and by the list screens.
    public static InterstitialAd interstitialAd;
    // Rewarded ads: "watch video" before saving (first) or sharing (second) without the watermark.
    public static RewardedInterstitialAd firstInterstitialAd;
    public static RewardedInterstitialAd secondInterstitialAd;
    // The next ads loaded after a share ("REWARDED1") and after a save ("REWARDED").
    public static RewardedInterstitialAd rewardedAd;
    public static RewardedInterstitialAd saveRewardedAd;

    public AdsHelper() {
    }

    /**
     * Loads the "NATIVE1" native ad into the listener when the splash cached that entry; the
     * placeholder, if any, is hidden when the load fails.
     */
    public static void loadNativeAd(Context context, NativeAd.OnNativeAdLoadedListener listener, final View placeholder) {
        if (SplashActivity.adsCache.get("NATIVE1") instanceof Map) {
            new AdLoader.Builder(context, getValue("adsId", (Map<String, ?>) SplashActivity.adsCache.get("NATIVE1")))
                    .forNativeAd(listener)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            if (placeholder != null) {
                                placeholder.setVisibility(View.GONE);
                            }
                        }
                    }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The first loads of the rewarded ads, once the splash has the ads config: "REWARDED" for the
     * save and "REWARDED1" for the share. After one is shown, SaveMediaAction and ShareMediaAction
     * load the next the same way.
     */
    public static void loadRewardedAds(Context context) {
        if (SplashActivity.adsCache.get("REWARDED") instanceof Map) {
            RewardedInterstitialAd.load(context, getValue("adsId", (Map<String, ?>) SplashActivity.adsCache.get("REWARDED")), new AdRequest.Builder().build(), new SaveMediaAction.Callback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd ad) {
                    saveRewardedAd = ad;
                    saveRewardedAd.setFullScreenContentCallback(new SaveAdCloseCallback(this));
                }
            });
        }
        if (SplashActivity.adsCache.get("REWARDED1") instanceof Map) {
            RewardedInterstitialAd.load(context, getValue("adsId", (Map<String, ?>) SplashActivity.adsCache.get("REWARDED1")), new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd ad) {
                    rewardedAd = ad;
                    rewardedAd.setFullScreenContentCallback(new RewardedAdCloseCallback(this));
                }
            });
        }
    }

    /**
     * Closes the shared progress dialog if it is showing; does nothing before SplashActivity built it.
     */
    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The value under key as a String, or "" when the map or the key is missing or the value is null.
     * Gson reads JSON numbers as Double, so a number 1 comes back as "1.0".
     */
    public static String getValue(String key, Map<String, ?> map) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The first part of text that matches regex, or "" when nothing matches. The callers put the
     * result straight into their link field.
     */
    public static String extractMatch(String text, String regex) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * Opens url in whatever app handles it. NEW_TASK is added when context is not an Activity.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("openUrl--)", "" + e.getMessage());
        }
    }

    public static void openPlayStore(Context context) {
        openPlayStore(context, context.getPackageName());
    }

    /**
     * Opens the store page of packageName in the Play Store app, or in the browser when no store
     * app is installed.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void shareApp(Context context) {
        shareApp(context, context.getPackageName());
    }

    /**
     * Shares the app name and its store link as plain text through a chooser.
     */
    public static void shareApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String appName = context.getResources().getString(R.string.app_name);
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id=" + packageName);
        Intent chooser = Intent.createChooser(intent, "Share via");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Copies the file at src to dest (the saved copy with no watermark); src stays where it is.
     */
    public static void recordPath(String src, String dest) {
        try {
            copyFile(new File(src), new File(dest));
        } catch (IOException e) {
            Log.e("recordPath--)", "" + e.getMessage());
        }
    }

    /**
     * Moves the watermarked output at src to dest. A move across volumes falls back to copy and
     * delete.
     */
    public static void registerFile(String src, String dest) {
        File from = new File(src);
        File to = new File(dest);
        if (to.getParentFile() != null && !to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }
        if (from.renameTo(to)) {
            return;
        }
        try {
            copyFile(from, to);
            from.delete();
        } catch (IOException e) {
            Log.e("registerFile--)", "" + e.getMessage());
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        if (to.getParentFile() != null && !to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
