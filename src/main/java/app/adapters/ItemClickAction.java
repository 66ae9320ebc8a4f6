/*
 * Reacts to the dismissal of a full-screen interstitial for one MainImageAdapter row. It clears
 * the shared AdsHelper.interstitialAd slot, then opens the activity named by the row's thumb
 * string, or shows a toast if the string is unknown. It then requests a fresh interstitial using
 * the ad unit id stored under INTERSTITIAL3 in SplashActivity.adsCache. The load completes
 * asynchronously, and its callbacks write the result back into that same static slot, so the slot
 * only holds an ad again once that load succeeds.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.ads.util.AdViewUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.download2.AdsHelper;

import com.vellarex.statusdownloader.Activity.BusinessActivity;
import com.vellarex.statusdownloader.Activity.DashboardActivity;
import com.vellarex.statusdownloader.Activity.DownloadedActivity;
import com.vellarex.statusdownloader.Activity.FacebookActivity;
import com.vellarex.statusdownloader.Activity.FacebookLoginActivity;
import com.vellarex.statusdownloader.Activity.FirstPageActivity;
import com.vellarex.statusdownloader.Activity.GBActivity;
import com.vellarex.statusdownloader.Activity.InstagramActivity;
import com.vellarex.statusdownloader.Activity.MainActivity;
import com.vellarex.statusdownloader.Activity.MojActivity;
import com.vellarex.statusdownloader.Activity.RoposoActivity;
import com.vellarex.statusdownloader.Activity.SettingActivity;
import com.vellarex.statusdownloader.Activity.SplashActivity;
import com.vellarex.statusdownloader.Activity.TwitterDownload;
import com.vellarex.statusdownloader.Activity.WhatsappActivity;

import java.util.Map;

/**
 * Bound to one adapter row: position is fixed at construction and indexes adapter.items when the
 * interstitial is dismissed
 * runs, so the list must still hold that index then.
 */
public class ItemClickAction extends FullScreenContentCallback {
    /**
     * Supplies both the row list read through position and the Activity used for every intent,
     * toast and ad load in the callback.
     */
    public final MainImageAdapter adapter;
    public final int position;

    public ItemClickAction(MainImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    // Opens the screen named by the item's action, then loads the next interstitial ad.
    @Override
    public void onAdDismissedFullScreenContent() {
        // The shown ad is used up; the slot stays empty until the load below delivers a new one.
        AdsHelper.interstitialAd = null;
        // Navigation is skipped, with no toast, when thumb is null, empty or the literal text
        // null. Only a non-empty string reaches the switch, which would throw a
        // NullPointerException on a null value.
        if (this.adapter.items.get(this.position).thumb != null && !this.adapter.items.get(this.position).thumb.equals("") && !this.adapter.items.get(this.position).thumb.equals("null")) {
            // A String switch compares with equals, so matching is exact and case-sensitive:
            // ROPOSO opens RoposoActivity, while roposo or Roposo falls to the default toast.
            switch (this.adapter.items.get(this.position).thumb) {
                case "ROPOSO":
                    Intent roposoIntent = new Intent(this.adapter.activity, RoposoActivity.class);
                    this.adapter.activity.startActivity(roposoIntent);
                    break;
                case "SETTINGS":
                    Intent settingsIntent = new Intent(this.adapter.activity, SettingActivity.class);
                    this.adapter.activity.startActivity(settingsIntent);
                    break;
                case "GBWHATSAPP":
                    Intent gbIntent = new Intent(this.adapter.activity, GBActivity.class);
                    this.adapter.activity.startActivity(gbIntent);
                    break;
                case "WABUSINESS":
                    Intent businessIntent = new Intent(this.adapter.activity, BusinessActivity.class);
                    this.adapter.activity.startActivity(businessIntent);
                    break;
                case "MOJ":
                    Intent mojIntent = new Intent(this.adapter.activity, MojActivity.class);
                    this.adapter.activity.startActivity(mojIntent);
                    break;
                case "WHATSAPP":
                    Intent whatsappIntent = new Intent(this.adapter.activity, WhatsappActivity.class);
                    this.adapter.activity.startActivity(whatsappIntent);
                    break;
                case "DASHBOARD":
                    Intent dashboardIntent = new Intent(this.adapter.activity, DashboardActivity.class);
                    this.adapter.activity.startActivity(dashboardIntent);
                    break;
                case "MAIN":
                    Intent mainIntent = new Intent(this.adapter.activity, MainActivity.class);
                    this.adapter.activity.startActivity(mainIntent);
                    break;
                case "INSTAGRAM":
                    Intent instagramIntent = new Intent(this.adapter.activity, InstagramActivity.class);
                    this.adapter.activity.startActivity(instagramIntent);
                    break;
                case "FBLOGIN":
                    Intent facebookLoginIntent = new Intent(this.adapter.activity, FacebookLoginActivity.class);
                    this.adapter.activity.startActivity(facebookLoginIntent);
                    break;
                case "TWITTER":
                    Intent twitterIntent = new Intent(this.adapter.activity, TwitterDownload.class);
                    this.adapter.activity.startActivity(twitterIntent);
                    break;
                case "FACEBOOK":
                    Intent facebookIntent = new Intent(this.adapter.activity, FacebookActivity.class);
                    this.adapter.activity.startActivity(facebookIntent);
                    break;
                case "DOWNLOAD":
                    Intent downloadIntent = new Intent(this.adapter.activity, DownloadedActivity.class);
                    this.adapter.activity.startActivity(downloadIntent);
                    break;
                // Keys and classes do not always share a name: INSTALOGIN opens FirstPageActivity,
                // just as TWITTER opens TwitterDownload.
                case "INSTALOGIN":
                    Intent instaLoginIntent = new Intent(this.adapter.activity, FirstPageActivity.class);
                    this.adapter.activity.startActivity(instaLoginIntent);
                    break;
                default:
                    // Any other non-empty key only shows this toast, and the ad reload below still
                    // runs afterwards.
                    Toast.makeText(this.adapter.activity, "Please click on valid button!!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // The ad step is independent of navigation: it runs after any startActivity call, for
        // every key, and does nothing unless adsCache holds an INTERSTITIAL3 entry.
        if (SplashActivity.adsCache.size() > 0 && SplashActivity.adsCache.containsKey("INTERSTITIAL3")) {
            Map<String, Object> map = null;
            if (SplashActivity.adsCache.containsKey("INTERSTITIAL3")) {
                // The cached value is cast to Map unchecked. A non-map value would throw
                // ClassCastException here, while a null value leaves map null and skips the load.
                map = (Map) SplashActivity.adsCache.get("INTERSTITIAL3");
            }
            if (map != null) {
                // The log line is the prefix INTER followed by the adsId value of the cached map.
                StringBuilder builder = AdViewUtils.newBuilderFrom("INTER");
                builder.append(AdsHelper.getValue("adsId", map));
                Log.e("onSuccess: ", builder.toString());
                Activity activity = this.adapter.activity;
                // The same adsId value is read again as the unit to load; if the map holds no
                // usable id, the load callbacks decide what lands in the slot.
                String adUnitId = AdsHelper.getValue("adsId", map);
                AdRequest adRequest = new AdRequest.Builder().build();
                // Loading is asynchronous: this method returns before either callback runs, and
                // the callbacks keep no reference to this row or its position.
                InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // On failure the slot stays empty, so no interstitial is available from it
                        // until a later load succeeds.
                        AdsHelper.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Fills the slot that was cleared at the top of this method, so the next
                        // show can use it.
                        AdsHelper.interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                    }
                });
            }
        }
    }
}
