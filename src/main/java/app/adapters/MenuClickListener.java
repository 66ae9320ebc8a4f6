package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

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
import com.vellarex.statusdownloader.Activity.TwitterDownload;
import com.vellarex.statusdownloader.Activity.WhatsappActivity;

import app.download2.AdsHelper;

/**
 * Opens a screen chosen by the item's screen name. It falls back to the item's link only when
 * screen is null or empty.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final StatusImageAdapter data;
    public final int position;

    @Override
    public final void onClick(View clickedView) {
        // screen takes precedence. An unknown non-empty name shows a toast and does not open the
        // link.
        if (this.data.items.get(this.position).screen != null && !this.data.items.get(this.position).screen.equals("")) {
            Intent intent;
            // Names must match exactly, including case.
            switch (this.data.items.get(this.position).screen) {

                case "DOWNLOAD":
                    intent = new Intent(data.activity, DownloadedActivity.class);
                    break;
                case "SETTINGS":
                    intent = new Intent(data.activity, SettingActivity.class);
                    break;
                case "ROPOSO":
                    intent = new Intent(data.activity, RoposoActivity.class);
                    break;
                case "WABUSINESS":
                    intent = new Intent(data.activity, BusinessActivity.class);
                    break;
                case "GBWHATSAPP":
                    intent = new Intent(data.activity, GBActivity.class);
                    break;
                case "WHATSAPP":
                    intent = new Intent(data.activity, WhatsappActivity.class);
                    break;
                case "INSTAGRAM":
                    intent = new Intent(data.activity, InstagramActivity.class);
                    break;
                case "FBLOGIN":
                    intent = new Intent(data.activity, FacebookLoginActivity.class);
                    break;
                case "TWITTER":
                    intent = new Intent(data.activity, TwitterDownload.class);
                    break;
                case "MOJ":
                    intent = new Intent(data.activity, MojActivity.class);
                    break;
                case "MAIN":
                    intent = new Intent(data.activity, MainActivity.class);
                    break;
                case "FACEBOOK":
                    intent = new Intent(data.activity, FacebookActivity.class);
                    break;
                case "INSTALOGIN":
                    intent = new Intent(data.activity, FirstPageActivity.class);
                    break;
                case "DASHBOARD":
                    intent = new Intent(data.activity, DashboardActivity.class);
                    break;


                default:
                    // 0 is Toast.LENGTH_SHORT. Returning here keeps startActivity from running
                    // without a target.
                    Toast.makeText(this.data.activity, "Please click on valid button!!", 0).show();
                    return;
            }
            // Started from the adapter's activity, not an application context.
            this.data.activity.startActivity(intent);

        } else if (this.data.items.get(this.position).link != null && !this.data.items.get(this.position).link.equals("")) {
            // An item with neither screen nor link does nothing on click.
            AdsHelper.openUrl(this.data.activity, this.data.items.get(this.position).link);
        }
    }

    /**
     * The position is fixed when the listener is created.
     */
    public MenuClickListener(StatusImageAdapter data, int position) {
        this.data = data;
        this.position = position;
    }
}
