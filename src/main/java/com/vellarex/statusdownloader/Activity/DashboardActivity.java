package com.vellarex.statusdownloader.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vellarex.statusdownloader.R;

import app.adapters.SliderAdapter;
import app.adapters.SocialMediaAdapter;
import app.adapters.InhouseAdsAdapter;
import app.adapters.StatusImageAdapter;
import app.download2.AdsHelper;
import app.listeners.DashboardReloadAdLoader;
import app.listeners.DashboardAdLoader;
import app.listeners.DashboardBannerAdListener;
import app.listeners.DashboardNativeAdListener;
import app.listeners.DashboardResponseHandler;
import app.listeners.DialogDismissClickListener;
import app.listeners.NoOpCallbacks;
import app.model.PreviewRecord;
import app.model.ShareTarget;
import network.requests.RequestQueueProvider;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * The home dashboard opened after the splash. Its sections (sliders and a list) come from
 * main_api.php and are built by DashboardResponseHandler, which also builds the exit bottom sheet
 * that Back shows.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * Same backend address as RoposoActivity's slider request.
     */
    public static final String MAIN_API = "https://api.example/app/main_api.php";
    /**
     * Request code of the storage permission request.
     */
    public static final int PERMISSION_REQUEST = 124;

    // Section titles, as the server sends them (NATIVEADS, SOCIALMEDIA, MAINDATA, INHOUSEADS).
    public String nativeAdsTitle = "";
    public String socialMediaTitle = "";
    public String mainDataTitle = "";
    public String inhouseAdsTitle = "";

    // NATIVEADS slider, in nativeAdsLayout.
    public ArrayList<PreviewRecord> nativeAdsItems = new ArrayList<>();
    public ViewPager2 viewPager;
    public SliderAdapter nativeAdsAdapter;
    // SOCIALMEDIA slider, in mainLayout.
    public ViewPager2 viewPagerSecond;
    public SocialMediaAdapter socialMediaAdapter;
    // MAINDATA list, in mainLayout.
    public ArrayList<ShareTarget> mainDataItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public StatusImageAdapter listAdapter;
    // INHOUSEADS slider, in mainLayout.
    public ViewPager2 inhouseViewPager;
    public InhouseAdsAdapter inhouseAdsAdapter;
    // Exit sheet slider items.
    public ArrayList<PreviewRecord> exitItems = new ArrayList<>();

    public LinearLayout nativeAdsLayout;
    public LinearLayout mainLayout;
    // The dashboard's native ad frame and the exit sheet's one.
    public FrameLayout nativeAdFrame;
    public FrameLayout nativeAdFrameSecond;

    // Each slider pairs one handler with one auto-advance runnable.
    public Handler nativeAdsHandler = new Handler();
    public Runnable nativeAdsRunnable;
    public Handler socialMediaHandler = new Handler();
    public Runnable socialMediaRunnable;
    public Handler inhouseAdsHandler = new Handler();
    public Runnable inhouseAdsRunnable;
    public Handler exitHandler = new Handler();
    public Runnable exitRunnable;

    // The exit bottom sheet, its slider and its Rate / Exit / Cancel texts.
    public BottomSheetDialog exitDialog;
    public ViewPager2 exitPager;
    public TextView rateText;
    public TextView exitText;
    public TextView cancelText;

    public RequestQueue requestQueue;
    public Dialog permissionDialog;

    public static void setNativeAdsRunnable(DashboardActivity activity, Runnable runnable) {
        activity.nativeAdsRunnable = runnable;
    }

    public static void setSocialMediaRunnable(DashboardActivity activity, Runnable runnable) {
        activity.socialMediaRunnable = runnable;
    }

    public static void setInhouseAdsRunnable(DashboardActivity activity, Runnable runnable) {
        activity.inhouseAdsRunnable = runnable;
    }

    public static void setExitRunnable(DashboardActivity activity, Runnable runnable) {
        activity.exitRunnable = runnable;
    }

    public static void setExitDialog(DashboardActivity activity, BottomSheetDialog dialog) {
        activity.exitDialog = dialog;
    }

    public static BottomSheetDialog getExitDialog(DashboardActivity activity) {
        return activity.exitDialog;
    }

    public static void setExitPager(DashboardActivity activity, ViewPager2 pager) {
        activity.exitPager = pager;
    }

    public static ViewPager2 getExitPager(DashboardActivity activity) {
        return activity.exitPager;
    }

    public static void setRateText(DashboardActivity activity, TextView textView) {
        activity.rateText = textView;
    }

    public static TextView getRateText(DashboardActivity activity) {
        return activity.rateText;
    }

    public static void setExitText(DashboardActivity activity, TextView textView) {
        activity.exitText = textView;
    }

    public static TextView getExitText(DashboardActivity activity) {
        return activity.exitText;
    }

    public static void setCancelText(DashboardActivity activity, TextView textView) {
        activity.cancelText = textView;
    }

    public static TextView getCancelText(DashboardActivity activity) {
        return activity.cancelText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        nativeAdsLayout = findViewById(R.id.linNativeAds);
        mainLayout = findViewById(R.id.linMain);
        nativeAdFrame = findViewById(R.id.fl_adplaceholder);

        // The sections are fetched once for each creation of the screen; errors leave it empty.
        requestQueue = RequestQueueProvider.newQueue(this);
        requestSections(requestQueue, new DashboardResponseHandler(this, getLayoutInflater()));

        // The native ad needs the splash's "NATIVE1" row.
        AdsHelper.loadNativeAd(this, new DashboardNativeAdListener(this), null);
        // The shared interstitial is kept loaded for the screens opened from here.
        loadInterstitial(false);

        if (needsStoragePermission(this)) {
            // Explains the request first; its button dismisses and asks for the permissions.
            permissionDialog = newPermissionDialog(this);
            permissionDialog.findViewById(R.id.btnAllowPermission).setOnClickListener(new DialogDismissClickListener(this, permissionDialog));
            permissionDialog.show();
        }
    }

    /**
     * Asks MAIN_API for the home sections, uncached; an error is dropped. MainActivity asks the
     * same way.
     */
    public static void requestSections(RequestQueue queue, Response.Listener<JSONObject> listener) {
        Request request = new JsonObjectRequest(Request.Method.GET, MAIN_API, null, listener, NoOpCallbacks.INSTANCE);
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * True while reading or writing storage is not granted.
     */
    public static boolean needsStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The dialog that explains the storage request, not cancelable and not shown yet; the caller
     * sets its button's listener.
     */
    public static Dialog newPermissionDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_storage_permission);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // An interstitial shown from another screen is cleared; load the next one on return.
        loadInterstitial(true);
    }

    /**
     * Loads the "INTERSTITIAL1" ad into AdsHelper.interstitialAd unless one is held. The first load
     * clears the slot when the ad is shown (DashboardAdLoader), a reload on return uses
     * DashboardReloadAdLoader.
     */
    public void loadInterstitial(boolean reload) {
        String interstitialId = getAdsId("INTERSTITIAL1");
        if (AdsHelper.interstitialAd != null || interstitialId.isEmpty()) {
            return;
        }
        Log.e("onCreate: ", "INTER" + interstitialId);
        if (reload) {
            InterstitialAd.load(this, interstitialId, new AdRequest.Builder().build(), new DashboardReloadAdLoader(this));
        } else {
            InterstitialAd.load(this, interstitialId, new AdRequest.Builder().build(), new DashboardAdLoader(this));
        }
    }

    /**
     * The "adsId" of an active ad row from the splash, or "" without one.
     */
    public String getAdsId(String adsName) {
        Map<String, Object> ads = (Map) SplashActivity.adsCache.get(adsName);
        return ads == null ? "" : AdsHelper.getValue("adsId", ads);
    }

    public void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
    }

    @Override
    public void onBackPressed() {
        // The exit sheet exists only once the dashboard answer has been handled; until then Back
        // closes the screen.
        if (exitDialog == null) {
            super.onBackPressed();
            return;
        }
        exitDialog.show();
        // The sheet's own native ad, bound by DashboardBannerAdListener into nativeAdFrameSecond.
        AdsHelper.loadNativeAd(this, new DashboardBannerAdListener(this), null);
    }

    @Override
    public void onDestroy() {
        // Stops the auto-advance timers of the sliders.
        nativeAdsHandler.removeCallbacksAndMessages(null);
        socialMediaHandler.removeCallbacksAndMessages(null);
        inhouseAdsHandler.removeCallbacksAndMessages(null);
        exitHandler.removeCallbacksAndMessages(null);
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }
}
