/*
 * Runs a non-cancelable dialog that saves or shares a status file with a watermark, sometimes
 * behind ads. show() displays the progress view, while showOptions() and showShareOptions() switch
 * to the choice cards and bind listeners that call saveFile() or addWatermarkAndShare(). Both
 * build an ffmpeg overlay command for EpEditor that writes to the external storage root, and
 * finish in callbacks that delete the source, dismiss the dialog and then register, or scan and
 * share, the result. mediaType is set before each command because those callbacks read it;
 * adCounter and the AdsHelper ads are static and shared by all dialogs.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import action.StatusAction;
import app.download2.AdsHelper;

import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.R;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class DownloadDialog {
    /**
     * Used for resources, the cache folder, toasts and starting activities; showOptions and the
     * rewarded-ad listeners cast it to Activity, so it must be one whenever an ad is shown.
     */
    public Context context;
    /**
     * Built once in the constructor; every show, panel switch and dismiss works on this same
     * Dialog.
     */
    public Dialog dialog;
    /**
     * Choice card for the ad route; its listener is replaced on each showOptions or
     * showShareOptions call.
     */
    public CardView watchVideoCard;
    public CardView cancelCard;
    /**
     * Choice card that saves or shares with the watermark and no ad.
     */
    public CardView withWatermarkCard;
    /**
     * Panel holding the progress and spinner views; shown while work runs and hidden while the
     * choice cards are offered.
     */
    public LinearLayout downloadLayout;

    /**
     * Panel with the two choice cards; on an ad turn in showOptions it appears only after the
     * interstitial closes.
     */
    public LinearLayout watermarkLayout;
    /**
     * Set only by addWatermarkAndShare's success callback, to the watermarked file path; it stays
     * null until one share has finished.
     */
    public String outputPath = null;
    public RelativeLayout progressLayout;
    /**
     * loadingBar replaces progressLayout while watermarking runs; progressBar and percentText show
     * the numbers passed to setProgress.
     */
    public ProgressBar loadingBar, progressBar;
    public TextView percentText;
    public String mediaType;
    /**
     * These two flags are set to true by the listeners' onUserEarnedReward() and never read in
     * this class.
     */
    public static boolean saveRewardEarned;
    public static boolean shareRewardEarned;
    /**
     * Static, so the count of showOptions calls is shared by every dialog instance in the process;
     * after each call it lies between 1 and 5.
     */
    public static int adCounter;


    public DownloadDialog(Context context) {

        this.context = context;

        // Uses the UploadDialog style; the no-title feature is requested before setContentView, as
        // Android requires.
        dialog = new Dialog(context, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches can't close it, so closing is left to the cancel card
        // and to code that calls dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(R.layout.dialog_downloading);
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressBar = dialog.findViewById(R.id.progressBar);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        loadingBar = dialog.findViewById(R.id.relProgress);
        progressLayout = dialog.findViewById(R.id.relDownload);


        percentText = dialog.findViewById(R.id.txtPercentage);
        cancelCard = dialog.findViewById(R.id.cardCan);
        // The cancel card only dismisses the dialog; it does not stop an ffmpeg command that has
        // already started.
        cancelCard.setOnClickListener(new DismissClickListener(this));

        downloadLayout = dialog.findViewById(R.id.linerDownload);

        watermarkLayout = dialog.findViewById(R.id.relWaterMarkAdd);

        watchVideoCard = dialog.findViewById(R.id.cardWatchVideo);


        withWatermarkCard = dialog.findViewById(R.id.cardWithWater);


    }

    /**
     * Sets bar and label to the same value, e.g. 42 sets the bar to 42 and the label to "42%"; no
     * clamping is done, so callers pass values in the bar's range.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        percentText.setText(progress + "%");
    }

    /**
     * Resets the dialog to its progress view, with the bar visible and the spinner hidden, and
     * then shows it.
     */
    public void show(

    ) {
        downloadLayout.setVisibility(View.VISIBLE);
        watermarkLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Guarded, so calling it twice or before the dialog is shown does nothing; the ffmpeg failure
     * callbacks use it.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Hides the progress panel and offers the choice cards, showing an interstitial first on ad
     * turns. Trace: at adCounter 0 the ad shows and the counter becomes 1; calls at 1 to 4 show
     * the cards at once and raise it to 5; the next call resets it to 0, so that call is an ad
     * turn again.
     */
    public void showOptions(String path, String mediaType) {

        downloadLayout.setVisibility(View.GONE);


        // The interstitial is shown on the first of every five calls.
        if (adCounter == 5) {
            adCounter = 0;
        }

        if (adCounter == 0) {
            if (AdsHelper.interstitialAd != null) {
                // In this branch the options become visible only when this callback's
                // onAdDismissedFullScreenContent() runs. It is set before show, so it is in place
                // when the ad closes.
                AdsHelper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        watermarkLayout.setVisibility(View.VISIBLE);
                        // Preloads the next interstitial only when the splash cache holds a config
                        // map under INTERSTITIAL1, using that map's adsId value as the ad unit.
                        if (SplashActivity.adsCache.size() > 0 && SplashActivity.adsCache.containsKey("INTERSTITIAL1")) {
                            Map<String, String> stringStringMap = null;
                            if (SplashActivity.adsCache.containsKey("INTERSTITIAL1")) {
                                stringStringMap = (Map) SplashActivity.adsCache.get("INTERSTITIAL1");
                            }
                            if (stringStringMap != null) {
                                Log.e("onSuccess: ", "INTER" + AdsHelper.getValue("adsId", stringStringMap));
                                // onAdFailedToLoad() clears AdsHelper.interstitialAd, so the next
                                // ad turn shows the options at once; onAdLoaded() stores the new
                                // ad.
                                InterstitialAd.load(context, AdsHelper.getValue("adsId", stringStringMap), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        Log.i("TAG", loadAdError.getMessage());
                                        AdsHelper.interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdLoaded(InterstitialAd interstitialAd) {
                                        AdsHelper.interstitialAd = interstitialAd;
                                        Log.i("TAG", "onAdLoaded");
                                    }
                                });
                            }

                        }

                    }
                });
                // show needs an Activity, so a context of any other kind throws ClassCastException
                // here.
                AdsHelper.interstitialAd.show((Activity) context);

            } else {
                // An ad turn with no loaded ad shows the cards at once and still uses up the turn.
                watermarkLayout.setVisibility(View.VISIBLE);
            }
        } else {
            watermarkLayout.setVisibility(View.VISIBLE);
        }
        // Raised on every path, so an ad turn is consumed even when no interstitial was loaded.
        adCounter++;


        // Both listeners are rebuilt on every call, so clicks act on the latest path and type and
        // not on an earlier job.
        watchVideoCard.setOnClickListener(new ShowAdThenDownloadListener(this, path, mediaType));


        withWatermarkCard.setOnClickListener(new DownloadFileClickListener(this, mediaType, path));


    }

    /**
     * EpEditor splits the command on spaces, so a source whose path has one (the "WhatsApp
     * Business" folder) is handed to ffmpeg as a copy in the cache folder.
     */
    public String ffmpegInput(String path) throws IOException {
        // Example: "/s/WhatsApp Business/Media/a b.mp4" becomes <cache>/a_b.mp4, replacing any
        // earlier copy with that name; copy errors reach the caller as IOException.
        if (!path.contains(" ")) {
            return path;
        }
        File copy = new File(context.getCacheDir(), new File(path).getName().replace(' ', '_'));
        FileUtils.copyFile(new File(path), copy);
        return copy.getAbsolutePath();
    }

    public void addWatermark(String videoPath, String output) {

        try {

            // The second input is scaled to 70% of its own width, with height kept in ratio (-1),
            // and overlaid 10 pixels from the right and bottom edges; -y lets ffmpeg overwrite an
            // existing output.
            String cmd = "-i " + ffmpegInput(videoPath) + " -i " + MainActivity.watermarkPath + " -filter_complex [1]scale=iw*0.7:-1[wm];[0][wm]overlay=main_w-overlay_w-10:main_h-overlay_h-10 -y " + output + "";
            // Results reach the dialog only through these callbacks; this method itself returns
            // nothing.
            EpEditor.execCmd(cmd, 0, new OnEditorListener() {
                @Override
                public void onProgress(float progress) {
                    Log.e("progressCmd--)", progress + "");
                }

                @Override
                public void onFailure() {
                    // The spinner's dialog is closed and the user is told that the save failed.
                    Log.e("Failur--)", "");
                    dismissDialog();
                    Toast.makeText(context, R.string.error_box, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {

                    // Deletes the file at videoPath itself; a cache copy made by ffmpegInput is
                    // left in place.
                    File sourceVideo = new File(videoPath);
                    if (sourceVideo.exists()) {
                        sourceVideo.delete();

                    }

                    try {
                        File folder = null;
                        File mediaFile = null;
                        // matches takes a regex, so only exactly "0" or "1" chooses a folder. Any
                        // other type leaves folder null; the exists check then throws and the catch
                        // below logs it.
                        if (mediaType.matches("0")) {
                            File appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), context.getResources().getString(R.string.app_name));
                            if (!appFolder.exists()) {
                                appFolder.mkdirs();
                            }
                            folder = appFolder;
                            // Named from the current time in milliseconds, so two saves in the
                            // same millisecond would get the same name.
                            File newFile = new File(appFolder, System.currentTimeMillis() + ".mp4");
                            mediaFile = newFile;

                        } else if (mediaType.matches("1")) {
                            File appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getResources().getString(R.string.app_name));
                            if (!appFolder.exists()) {
                                appFolder.mkdirs();
                            }
                            folder = appFolder;
                            File newFile = new File(appFolder, System.currentTimeMillis() + ".jpg");
                            mediaFile = newFile;
                        }

                        // The dialog closes before the file is registered, whichever branch ran.
                        dialog.dismiss();

                        if (folder.exists()) {
                            // The ffmpeg result at output and the chosen destination path are
                            // handed to AdsHelper.registerFile.
                            AdsHelper.registerFile(output, mediaFile.getAbsolutePath());

                            Log.e("Tag--)", "Success--)" + output + "--)" + mediaFile.getAbsolutePath());
                        } else {
                            Log.e("Tag--)", "Filur--)" + output + "--)" + folder.getAbsolutePath());
                        }

                    } catch (Exception e) {

                        // Nothing thrown inside this block escapes the callback; it is only
                        // logged.
                        Log.e("Exception--)", e.getMessage() + "");
                    }

                }
            });

        } catch (Exception e) {
        }

    }

    /**
     * Switches to the spinner, records the media type and watermarks into the external storage
     * root under the source's name, e.g. /status/abc.mp4 gives <external root>/abc.mp4. A missing
     * source is only logged, and the dialog keeps showing the spinner.
     */
    public void saveFile(String outputPath, String newMediaType) {
        downloadLayout.setVisibility(View.VISIBLE);


        watermarkLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        // Must be set before addWatermark starts, because its onSuccess reads mediaType to pick
        // the folder.
        mediaType = newMediaType;
        File sourceFile = new File(outputPath);
        File destinationFile = new File(Environment.getExternalStorageDirectory() + "/" + sourceFile.getName());
        if (new File(outputPath).exists()) {
            addWatermark(sourceFile.getAbsolutePath(), destinationFile.getAbsolutePath());

            Log.e("newFile--)", "" + sourceFile.getAbsolutePath());

        } else {
            Log.e("newFile-1-)", "" + sourceFile.getAbsolutePath());
        }

    }

    /**
     * Offers the share cards and returns the outputPath left by an earlier successful share, or
     * null if none has finished; the share being set up here does not change the returned value.
     */
    @SuppressLint("WrongConstant")
    public String showShareOptions(String outputPath, final String mediaType, final StatusAction actionType, final String appName, final boolean isDirectShare) {

        downloadLayout.setVisibility(View.GONE);
        watermarkLayout.setVisibility(View.VISIBLE);

        // Ad route: WatermarkAdClickListener shows a rewarded ad when one is loaded and otherwise
        // shares directly.
        watchVideoCard.setOnClickListener(new WatermarkAdClickListener(this, outputPath, mediaType, actionType, appName, isDirectShare));
        withWatermarkCard.setOnClickListener(new WatermarkClickListener(this, outputPath, mediaType, actionType, appName, isDirectShare));

        return this.outputPath;


    }

    /**
     * Runs the same overlay command as addWatermark, writing to the storage root under the
     * source's name. On success it deletes the source, scans the result and opens a share.
     * mediaType is stored before the command starts because the success callback reads it; a
     * missing source is only logged.
     */
    public void addWatermarkAndShare(String videoPath, String newMediaType, StatusAction actionType, String appName, boolean isDirectShare) {
        downloadLayout.setVisibility(View.VISIBLE);
        watermarkLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        mediaType = newMediaType;
        File sourceFile = new File(videoPath);
        File destinationFile = new File(Environment.getExternalStorageDirectory() + "/" + sourceFile.getName());
        if (sourceFile.exists()) {
            Log.e("newFile--)", "" + sourceFile.getAbsolutePath());

            try {
                String watermarkedPath = destinationFile.getAbsolutePath();
                Log.e("inputPathw--)", videoPath + "--)" + watermarkedPath);

                String cmd = "-i " + ffmpegInput(videoPath) + " -i " + MainActivity.watermarkPath + " -filter_complex [1]scale=iw*0.7:-1[wm];[0][wm]overlay=main_w-overlay_w-10:main_h-overlay_h-10 -y " + watermarkedPath + "";
                EpEditor.execCmd(cmd, 0, new OnEditorListener() {
                    @Override
                    public void onProgress(float progress) {
                        Log.e("progressCmd--)", progress + "");
                    }

                    @Override
                    public void onFailure() {
                        Log.e("Failur--)", "");
                        dismissDialog();
                        Toast.makeText(context, R.string.error_box, Toast.LENGTH_SHORT).show();
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSuccess() {
                        File sourceVideo = new File(videoPath);
                        if (sourceVideo.exists()) {
                            sourceVideo.delete();

                        }
                        try {
                            dismissDialog();
                            // Stored so that later showShareOptions calls return this path.
                            outputPath = watermarkedPath;
                            try {
                                if (mediaType.matches("1")) {
                                    // Lets the media store index the new file under the given MIME
                                    // type.
                                    MediaScannerConnection.scanFile(context, new String[]{outputPath}, new String[]{"image/png"}, null);
                                } else if (mediaType.matches("0")) {
                                    MediaScannerConnection.scanFile(context, new String[]{outputPath}, new String[]{"video/mp4"}, null);
                                }
                                Log.e("Output--)", "Success--)" + outputPath);
                                if (outputPath != null) {
                                    File file = new File(outputPath);
                                    Uri videoUri = null;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        videoUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                                    } else {
                                        videoUri = Uri.fromFile(file);
                                    }
                                    // matches needs the whole string to match, so only exactly
                                    // "Insta" takes this branch.
                                    if (appName.matches("Insta")) {
                                        // Direct share targets one fixed package; if no activity
                                        // handles it, the store details page for that package
                                        // opens instead, in a new task.
                                        if (isDirectShare) {
                                            Intent share = null;
                                            try {
                                                share = new Intent();
                                                share.setAction("android.intent.action.SEND");
                                                share.setPackage("com.instagram.android");
                                                share.putExtra(Intent.EXTRA_STREAM, videoUri);
                                                if (mediaType.matches("1")) {
                                                    share.setType("image/*");
                                                } else if (mediaType.matches("0")) {
                                                    share.setType("video/*");
                                                }
                                                context.startActivity(share);
                                            } catch (ActivityNotFoundException ex) {
                                                ex.printStackTrace();
                                                share = new Intent("android.intent.action.VIEW");
                                                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                share.setData(Uri.parse("market://details?id=" + "com.instagram.android"));
                                                context.startActivity(share);
                                            }
                                        } else {
                                            // Without direct share, an untargeted ACTION_SEND
                                            // starts in a new task, with no chooser.
                                            Intent sendIntent = new Intent();
                                            sendIntent.setAction(Intent.ACTION_SEND);
                                            sendIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                                            if (mediaType.matches("1")) {
                                                sendIntent.setType("image/*");
                                            } else if (mediaType.matches("0")) {
                                                sendIntent.setType("video/*");
                                            }
                                            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(sendIntent);
                                        }

                                    } else {
                                        // For other apps, read permission on the URI is granted.
                                        // Any action other than WHATSAPP_SHARE adds the app name,
                                        // credit text and store link as EXTRA_TEXT and opens a
                                        // chooser; WHATSAPP_SHARE targets that one package
                                        // directly.
                                        Intent shareVideo = new Intent(Intent.ACTION_SEND);
                                        if (mediaType.matches("1")) {
                                            shareVideo.setType("image/*");
                                        } else if (mediaType.matches("0")) {
                                            shareVideo.setType("video/*");
                                        }
                                        shareVideo.putExtra(Intent.EXTRA_STREAM, videoUri);

                                        shareVideo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Log.e("actionType--)", "" + actionType);
                                        if (actionType != StatusAction.WHATSAPP_SHARE) {

                                            String shareBody = context.getResources().getString(R.string.app_name) + " " + context.getResources().getString(R.string.Created_By_) + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                                            shareVideo.putExtra(Intent.EXTRA_TEXT, shareBody);
                                            context.startActivity(Intent.createChooser(shareVideo, context.getResources().getString(R.string.Share_With)));
                                        } else {
                                            shareVideo.setPackage("com.whatsapp");

                                            try {
                                                // If no WhatsApp activity is found, nothing opens
                                                // and the user is told.
                                                context.startActivity(shareVideo);
                                            } catch (ActivityNotFoundException ex) {
                                                Toast.makeText(context, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("Exce--)", "" + e.getMessage());

                            }
                        } catch (Exception e) {
                            Log.e("Exception--)", "" + e.getMessage());
                        }
                    }

                });


            } catch (Exception e) {
                // Errors while building the command, such as an IOException from ffmpegInput, are
                // logged, and the dialog stays on the spinner.
                Log.e("e--)", "" + e.getMessage());

            }

        } else {
            Log.e("newFile-1-)", "" + sourceFile.getAbsolutePath());
        }
    }


}
