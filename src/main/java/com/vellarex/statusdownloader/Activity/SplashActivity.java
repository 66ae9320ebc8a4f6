/*
 * Shows a full-screen splash, prepares the progress dialog that AdsHelper holds statically, and
 * sends an ads_api.php request whose result goes to SplashAdLoader. Text shared from another app
 * is routed by keyword to a downloader activity as the URLShare extra, and then the splash
 * finishes. The ad table lives in the static adsCache, so it outlives this activity;
 * RoposoActivity reads its "NATIVE1" entry. A plain launch only logs here.
 */
package com.vellarex.statusdownloader.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;

import app.listeners.SplashAdLoader;
import app.download2.ApiRequest;
import app.download2.AdsHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static and insertion-ordered, so its entries stay available to later activities for the life
     * of the process; RoposoActivity looks up "NATIVE1" and casts its value to a map.
     */
    public static Map<String, Object> adsCache = new LinkedHashMap<>();
    public List<Map<String, Object>> list = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);


        // The dialog goes into a static field of AdsHelper but is built with this activity as its
        // context.
        AdsHelper.progressDialog = new Dialog(this, R.style.UploadDialog);
        // FEATURE_NO_TITLE has to be requested before setContentView.
        AdsHelper.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AdsHelper.progressDialog.setContentView(R.layout.progress_dialog);
        AdsHelper.progressDialog.setCancelable(true);
        // A transparent window, so only the layout's own background shows.
        AdsHelper.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An empty parameter map, so the request carries no extra fields.
        LinkedHashMap params = new LinkedHashMap<>();
        // The ApiRequest object is not stored; SplashAdLoader, built with this activity, is the
        // listener passed in.
        new ApiRequest(this, "ads_api.php", params, 1, false, new SplashAdLoader(this));


        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action)) {
            // Only text MIME types are handled; other shared types return with no toast, and the
            // splash stays open.
            if (type.startsWith("text/")) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                // A null EXTRA_TEXT also returns without finishing.
                if (sharedText != null) {
                    // Matching ignores case, and the checks run in this order: text containing
                    // both INSTAGRAM and ROPOSO opens Instagram. Facebook takes either FACEBOOK or
                    // FB.WATCH.
                    if (sharedText.toUpperCase().contains("INSTAGRAM")) {
                        startActivity(new Intent(this, InstagramActivity.class).putExtra("URLShare", sharedText));
                    } else if (sharedText.toUpperCase().contains("FACEBOOK") || sharedText.toUpperCase().contains("FB.WATCH")) {
                        startActivity(new Intent(this, FacebookActivity.class).putExtra("URLShare", sharedText));
                    } else if (sharedText.toUpperCase().contains("ROPOSO")) {
                        // The whole shared text, not just the link, is passed on, and
                        // RoposoActivity hands it to Jsoup as the page address.
                        startActivity(new Intent(this, RoposoActivity.class).putExtra("URLShare", sharedText));
                    } else if (sharedText.toUpperCase().contains("TWITTER")) {
                        startActivity(new Intent(this, TwitterDownload.class).putExtra("URLShare", sharedText));
                    }
                    else if (sharedText.toUpperCase().contains("MOJAPP")) {
                        startActivity(new Intent(this, MojActivity.class).putExtra("URLShare", sharedText));
                    } else {
                        Toast.makeText(this, "Please share valid URL!!", Toast.LENGTH_SHORT).show();
                    }
                    // Finishing takes the splash off the back stack, so Back in the target does
                    // not return here.
                    finish();
                    return;
                }
                return;
            }
            return;
        } else if (Intent.ACTION_MAIN.equals(action)) {
            // A launcher start leaves the splash on screen after the ad request has been sent.
            Log.e("TAG", "onSharedIntent: nothing shared");
            return;
        } else {
            return;
        }
    }
}
