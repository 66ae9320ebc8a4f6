package app.download;

import android.content.Context;
import android.os.Environment;

import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import app.download2.AdsHelper;
import e.k.b.c.a.l_2;
import e.k.b.c.a.m_2;

import java.io.File;
import java.util.Map;

/**
 * Handles one save request for the given path and media type. The static
 * DownloadDialog.firstAdLoaded flag picks the branch, and it is shared by every instance.
 */
public class SaveMediaAction extends l_2 {
    public final DownloadDialog owner;
    public final String filePath;
    public final String mediaType;

    public SaveMediaAction(DownloadDialog ownerDialog, String path, String type) {
        owner = ownerDialog;
        filePath = path;
        mediaType = type;
    }

    @Override
    public void a() {
        if (!DownloadDialog.firstAdLoaded) {
            owner.saveFile(filePath, mediaType);
        } else {
            // Cleared first, so the next call on any instance goes through owner.saveFile until
            // the flag is set again.
            DownloadDialog.firstAdLoaded = false;
            String downloadedPath = filePath;
            owner.mediaType = mediaType;
            File folder = null, mediaFile = null;
            // matches() needs the whole string to match, so only exactly "0" (movies folder, .mp4)
            // or "1" (pictures folder, .jpg) is accepted.
            if (owner.mediaType.matches("0")) {//video
                folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                        owner.context.getResources().getString(R.string.app_name));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // File name is the current time in milliseconds, so two saves in the same
                // millisecond get the same name.
                mediaFile = new File(folder, System.currentTimeMillis() + ".mp4");
            } else if (owner.mediaType.matches("1")) {//image
                folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        owner.context.getResources().getString(R.string.app_name));

                if (!folder.exists()) {
                    folder.mkdirs();
                }
                mediaFile = new File(folder, System.currentTimeMillis() + ".jpg");
            }

            // Precondition: mediaType is "0" or "1", otherwise mediaFile is still null here.
            AdsHelper.recordPath(downloadedPath, mediaFile.getAbsolutePath());
            owner.dismissDialog();
        }
        // Runs after either branch, and only when the ad config holds a "REWARDED" entry. Its
        // "adsId" value is the unit id, and the loaded object lands in AdsHelper.saveRewardedAd.
        if (SplashActivity.x.size() > 0 && SplashActivity.x.containsKey("REWARDED")) {
            Map rewardMap;
            if (SplashActivity.x.containsKey("REWARDED"))
                rewardMap = (Map) SplashActivity.x.get("REWARDED");
            else
                rewardMap = null;
            if (rewardMap != null) {
                Context context = owner.context;
                String adUnitId = AdsHelper.getMapValue("adsId", rewardMap);
                e.k.b.c.a.f_2.a_2 requestBuilder = new e.k.b.c.a.f_2.a_2();
                e.k.b.c.a.f0.a_2.a(context, adUnitId, new e.k.b.c.a.f_2(requestBuilder), new e.k.b.c.a.f0.b_2() {
                    @Override
                    public void b(Object rewarded) {
                        AdsHelper.saveRewardedAd = (e.k.b.c.a.f0.a_2) rewarded;
                        AdsHelper.saveRewardedAd.b(new SaveAdCloseCallback(this));
                    }

                    @Override
                    public void a(m_2 loadAdError) {
                    }
                });
            }
        }
    }


}
