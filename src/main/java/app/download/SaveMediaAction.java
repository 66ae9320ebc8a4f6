/*
 * Runs when the full-screen ad it is attached to is dismissed. If the shared
 * DownloadDialog.saveRewardEarned flag is false, it hands the file to owner.saveFile. If the flag
 * is true, it resets the flag, builds a timestamped target path in the app's public movies or
 * pictures folder, records it with AdsHelper.recordPath and closes the dialog. Either way it then
 * preloads the next "REWARDED" ad from SplashActivity.adsCache into AdsHelper.saveRewardedAd.
 */
package app.download;

import android.content.Context;
import android.os.Environment;

import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.download2.AdsHelper;

import java.io.File;
import java.util.Map;

/**
 * Handles one save request for the given path and media type. The static
 * DownloadDialog.saveRewardEarned flag picks the branch, and it is shared by every instance.
 */
public class SaveMediaAction extends FullScreenContentCallback {
    public final DownloadDialog owner;
    public final String filePath;
    public final String mediaType;

    public SaveMediaAction(DownloadDialog ownerDialog, String path, String type) {
        owner = ownerDialog;
        filePath = path;
        mediaType = type;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // When the flag is false, the whole save goes to owner.saveFile with the path and type
        // kept from construction.
        if (!DownloadDialog.saveRewardEarned) {
            owner.saveFile(filePath, mediaType);
        } else {
            // The flag is reset first, so the next dismissal by this or any other instance takes
            // the saveFile branch unless the flag is set again.
            DownloadDialog.saveRewardEarned = false;
            owner.mediaType = mediaType;
            File folder = null, mediaFile = null;
            // String.matches needs the whole string to match, so only the exact type "0" selects
            // video and only "1" selects image.
            if (owner.mediaType.matches("0")) {//video
                folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                        owner.context.getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The name is the current time in milliseconds plus the extension, for example
                // 1700000000123.mp4; only the path is built here, and no file is created.
                mediaFile = new File(folder, System.currentTimeMillis() + ".mp4");
            } else if (owner.mediaType.matches("1")) {//image
                folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        owner.context.getResources().getString(R.string.app_name));

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                mediaFile = new File(folder, System.currentTimeMillis() + ".jpg");
            }

            // The source path and the built target path are passed together; this method copies no
            // file itself.
            AdsHelper.recordPath(filePath, mediaFile.getAbsolutePath());
            owner.dismissDialog();
        }
        // Preloading runs after both branches, and only when the cache holds a "REWARDED" entry
        // that is a non-null map.
        if (SplashActivity.adsCache.size() > 0 && SplashActivity.adsCache.containsKey("REWARDED")) {
            Map rewardMap;
            if (SplashActivity.adsCache.containsKey("REWARDED"))
                rewardMap = (Map) SplashActivity.adsCache.get("REWARDED");
            else
                rewardMap = null;
            if (rewardMap != null) {
                Context context = owner.context;
                String adUnitId = AdsHelper.getValue("adsId", rewardMap);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                RewardedInterstitialAd.load(context, adUnitId, requestBuilder.build(), new Callback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd rewarded) {
                        AdsHelper.saveRewardedAd = rewarded;
                        // The new ad replaces whatever saveRewardedAd held; a failed load leaves
                        // the slot unchanged.
                        AdsHelper.saveRewardedAd.setFullScreenContentCallback(new SaveAdCloseCallback(this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                });
            }
        }
    }

    /**
     * The load callback of the next "REWARDED" ad; SaveAdCloseCallback receives it.
     */
    public abstract static class Callback extends RewardedInterstitialAdLoadCallback {
    }
}
