/*
 * Handles a click on one row of a StatusImageAdapter, with the adapter and row position fixed at
 * construction. The item is read again at click time. A non-empty screen value picks an activity
 * by exact, case-sensitive string match and starts it from adapter.activity. Otherwise a non-empty
 * link is opened through AdsHelper.openUrl, and when both are null or empty nothing happens. If
 * the list changes after binding, the stored position may point at a different item or lie out of
 * range.
 */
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

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Source of both the item list and the activity used to launch screens.
     */
    public final StatusImageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View clickedView) {
        // The screen value takes priority, so a row that has both a screen and a link never opens
        // the link. The null check comes before equals to avoid a NullPointerException.
        if (this.adapter.items.get(this.position).screen != null && !this.adapter.items.get(this.position).screen.equals("")) {
            Intent intent;
            // A String switch compares with equals, so "download" in lower case misses "DOWNLOAD"
            // and falls to the default branch.
            switch (this.adapter.items.get(this.position).screen) {

                case "DOWNLOAD":
                    intent = new Intent(adapter.activity, DownloadedActivity.class);
                    break;
                case "SETTINGS":
                    intent = new Intent(adapter.activity, SettingActivity.class);
                    break;
                case "ROPOSO":
                    intent = new Intent(adapter.activity, RoposoActivity.class);
                    break;
                case "WABUSINESS":
                    intent = new Intent(adapter.activity, BusinessActivity.class);
                    break;
                case "GBWHATSAPP":
                    intent = new Intent(adapter.activity, GBActivity.class);
                    break;
                case "WHATSAPP":
                    intent = new Intent(adapter.activity, WhatsappActivity.class);
                    break;
                case "INSTAGRAM":
                    intent = new Intent(adapter.activity, InstagramActivity.class);
                    break;
                case "FBLOGIN":
                    intent = new Intent(adapter.activity, FacebookLoginActivity.class);
                    break;
                case "TWITTER":
                    intent = new Intent(adapter.activity, TwitterDownload.class);
                    break;
                case "MOJ":
                    intent = new Intent(adapter.activity, MojActivity.class);
                    break;
                case "MAIN":
                    intent = new Intent(adapter.activity, MainActivity.class);
                    break;
                case "FACEBOOK":
                    intent = new Intent(adapter.activity, FacebookActivity.class);
                    break;
                case "INSTALOGIN":
                    intent = new Intent(adapter.activity, FirstPageActivity.class);
                    break;
                case "DASHBOARD":
                    intent = new Intent(adapter.activity, DashboardActivity.class);
                    break;


                // Any unmatched value, including a spelling or case mismatch, only shows this
                // toast.
                default:
                    // Returning here keeps startActivity from running
                    // without a target.
                    Toast.makeText(this.adapter.activity, "Please click on valid button!!", Toast.LENGTH_SHORT).show();
                    return;
            }
            // The Intent carries no extras, so the target screen gets nothing from the clicked row
            // except its launch.
            this.adapter.activity.startActivity(intent);

        } else if (this.adapter.items.get(this.position).link != null && !this.adapter.items.get(this.position).link.equals("")) {
            AdsHelper.openUrl(this.adapter.activity, this.adapter.items.get(this.position).link);
        }
    }

    /**
     * One listener is created per bound row; position is never updated afterwards.
     */
    public MenuClickListener(StatusImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
