package com.vellarex.statusdownloader.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.RequestQueue;
import com.vellarex.statusdownloader.R;

import app.adapters.MainImageAdapter;
import app.adapters.SliderAdapter;
import app.download2.AdsHelper;
import app.listeners.HomeSectionsCallback;
import app.listeners.MainBackClickListener;
import app.listeners.MainDialogDismissListener;
import app.listeners.NativeAdLoadedListener;
import app.model.PreviewRecord;
import network.requests.RequestQueueProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Home screen: a slider (SLIDER) and a three-column grid (MAINCATEGORY) built from main_api.php
 * by HomeSectionsCallback, and a native ad.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Same backend address as RoposoActivity's slider request.
     */
    public static final String MAIN_API = "https://api.example/app/main_api.php";
    /**
     * Request code of the storage permission request.
     */
    public static final int PERMISSION_REQUEST = 124;
    /**
     * The watermark image DownloadDialog overlays with FFmpeg; saveWatermark sets it.
     */
    public static String watermarkPath;

    // SLIDER section, in adContainer.
    public String sliderTitle = "";
    public ArrayList<PreviewRecord> items = new ArrayList<>();
    public ViewPager2 viewPager;
    public SliderAdapter pagerAdapter;
    public Handler handler = new Handler();
    public Runnable updateTask;
    public LinearLayout adContainer;
    // MAINCATEGORY section, in mainLayout.
    public String categoryTitle = "";
    public RecyclerView recyclerView;
    public MainImageAdapter contentAdapter;
    public LinearLayout mainLayout;
    // NativeAdLoadedListener looks the frame up again when the ad arrives.
    public FrameLayout placeholderLayout;

    public RequestQueue requestQueue;
    public Dialog permissionDialog;

    /**
     * Writes the watermark drawable to watermark.png in the app's files folder (once) and points
     * watermarkPath at it.
     */
    public static void saveWatermark(Context context) {
        File file = new File(context.getFilesDir(), "watermark.png");
        if (!file.exists()) {
            try (InputStream input = context.getResources().openRawResource(R.drawable.watermark);
                 OutputStream output = new FileOutputStream(file)) {
                byte[] data = new byte[4096];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A partly written file would be taken as done next time.
                file.delete();
                return;
            }
        }
        watermarkPath = file.getAbsolutePath();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        saveWatermark(this);
        adContainer = findViewById(R.id.linSlider);
        mainLayout = findViewById(R.id.linMain);
        placeholderLayout = findViewById(R.id.fl_adplaceholder);
        findViewById(R.id.imgBack).setOnClickListener(new MainBackClickListener(this));

        // The sections are fetched once for each creation of the screen; errors leave it empty.
        requestQueue = RequestQueueProvider.newQueue(this);
        DashboardActivity.requestSections(requestQueue, new HomeSectionsCallback(this, getLayoutInflater()));

        // The native ad needs the splash's "NATIVE1" row.
        AdsHelper.loadNativeAd(this, new NativeAdLoadedListener(this), null);

        if (DashboardActivity.needsStoragePermission(this)) {
            // Explains the request first; its button dismisses and asks for the permissions.
            permissionDialog = DashboardActivity.newPermissionDialog(this);
            permissionDialog.findViewById(R.id.btnAllowPermission).setOnClickListener(new MainDialogDismissListener(this, permissionDialog));
            permissionDialog.show();
        }
    }

    public void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
    }

    @Override
    public void onDestroy() {
        // Stops the slider's auto-advance timer.
        handler.removeCallbacksAndMessages(null);
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }
}
