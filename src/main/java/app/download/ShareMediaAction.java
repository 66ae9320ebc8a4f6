/*
 * Runs when the full-screen ad it is attached to is dismissed. If the shared
 * DownloadDialog.shareRewardEarned flag is false, the request goes to owner.addWatermarkAndShare.
 * If the flag is true, it resets the flag, gives the file a content or file URI and a media scan,
 * closes the dialog and fires a send intent whose target depends on appName, instagramDirect and
 * shareType. Afterwards it preloads the next "REWARDED1" ad into AdsHelper.rewardedAd and attaches
 * a RewardedAdCloseCallback to it.
 */
package app.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import action.StatusAction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.download2.AdsHelper;

import java.io.File;
import java.util.Map;

/**
 * Handles one share request. The static shareRewardEarned flag chooses between
 * owner.addWatermarkAndShare and sharing the file as it is.
 */
public class ShareMediaAction extends FullScreenContentCallback {
    /**
     * All six fields are fixed at construction and describe a single share request.
     */
    public final DownloadDialog owner;
    public final String filePath;
    public final String mediaType;
    public final StatusAction shareType;
    public final String appName;
    public final boolean instagramDirect;

    public ShareMediaAction(DownloadDialog ownerDialog, String path, String type, StatusAction action, String appKey, boolean isInstaDirect) {
        owner = ownerDialog;
        filePath = path;
        mediaType = type;
        shareType = action;
        appName = appKey;
        instagramDirect = isInstaDirect;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (!DownloadDialog.shareRewardEarned) {

            owner.addWatermarkAndShare(filePath, mediaType, shareType, appName, instagramDirect);


        } else {
            // The flag is reset before sharing, so the next dismissal goes through
            // addWatermarkAndShare unless the flag is set again.
            DownloadDialog.shareRewardEarned = false;
            owner.mediaType = mediaType;
            Uri contentUri = null;
            File selectedFile = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(owner.context, owner.context.getPackageName(), selectedFile);
            } else {
                contentUri = Uri.fromFile(selectedFile);
            }

            // Images are always scanned as image/png and videos as video/mp4, whatever the file's
            // real format; any other type value skips the scan.
            if (owner.mediaType.matches("1")) {//image
                MediaScannerConnection.scanFile(owner.context, new String[]{selectedFile.getPath()}, new String[]{"image/png"}, null);
            } else if (owner.mediaType.matches("0")) {//video
                MediaScannerConnection.scanFile(owner.context, new String[]{selectedFile.getPath()}, new String[]{"video/mp4"}, null);
            }

            // The dialog closes before any intent starts, so it is gone even if the target app is
            // missing.
            owner.dismissDialog();
            // matches needs an exact match, so only the appName "Insta" takes this branch.
            if (appName.matches("Insta")) {
                if (instagramDirect) {
                    // The intent is bound to one package; if no activity handles it, the catch
                    // opens that package's store page instead, with FLAG_ACTIVITY_NEW_TASK.
                    try {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setPackage("com.instagram.android");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

                        if (owner.mediaType.matches("1")) {//image
                            shareIntent.setType("image/*");
                        } else if (owner.mediaType.matches("0")) {//video
                            shareIntent.setType("video/*");
                        }
                        owner.context.startActivity(shareIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                        owner.context.startActivity(viewIntent);
                    }
                } else {
                    // Without a package the system picks the handler; the new-task flag lets the
                    // intent start from a context that is not an activity.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    if (owner.mediaType.matches("1")) {//image
                        shareIntent.setType("image/*");
                    } else if (owner.mediaType.matches("0")) {//video
                        shareIntent.setType("video/*");
                    }
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.context.startActivity(shareIntent);
                }
            } else {
                // This intent adds the read grant so the receiving app can open the content URI.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                if (owner.mediaType.matches("1")) {//image
                    shareIntent.setType("image/*");
                } else if (owner.mediaType.matches("0")) {//video
                    shareIntent.setType("video/*");
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Log.e("actionType--)", shareType + "");
                // For WHATSAPP_SHARE the intent targets one package, and a missing handler is
                // caught and ignored, so nothing at all happens.
                if (shareType == StatusAction.WHATSAPP_SHARE) {
                    shareIntent.setPackage("com.whatsapp");
                    try {
                        owner.context.startActivity(shareIntent);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    // Any other shareType goes through a chooser, with extra text made of the app
                    // name, the Created_By_ string and the app's store listing URL built from the
                    // package name.
                    String shareText = owner.context.getResources().getString(R.string.app_name) + " " + owner.context.getResources().getString(R.string.Created_By_);
                    String appUrl = "https://play.google.com/store/apps/details?id=" + owner.context.getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + appUrl);
                    owner.context.startActivity(Intent.createChooser(shareIntent, owner.context.getResources().getString(R.string.Share_With)));
                }
            }
        }
        // Preloading follows both branches and needs a non-null map under "REWARDED1"; the map's
        // "adsId" value is the ad unit.
        if (SplashActivity.adsCache.size() > 0 && SplashActivity.adsCache.containsKey("REWARDED1")) {
            Map rewardMap;
            if (SplashActivity.adsCache.containsKey("REWARDED1"))
                rewardMap = (Map) SplashActivity.adsCache.get("REWARDED1");
            else
                rewardMap = null;
            if (rewardMap != null) {
                Context context = owner.context;
                String adUnitId = AdsHelper.getValue("adsId", rewardMap);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                RewardedInterstitialAd.load(context, adUnitId, requestBuilder.build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd rewarded) {
                        // The loaded ad replaces the shared slot; a failed load changes nothing.
                        AdsHelper.rewardedAd = rewarded;
                        AdsHelper.rewardedAd.setFullScreenContentCallback(new RewardedAdCloseCallback(this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                });
            }
        }
    }


}
