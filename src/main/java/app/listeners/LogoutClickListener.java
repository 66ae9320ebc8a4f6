package app.listeners;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.vellarex.statusdownloader.Activity.InstagramActivity;
import com.vellarex.statusdownloader.Activity.UserProfileActivity;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Logs the current account out: clears its login/cookie/account SharedPreferences, removes it from
 * the TOTAL_USER JSON list and switches CURRENT_USER to the next account (or clears both lists if
 * none remain), then finishes the activity. If there is no current user it shows an error, deletes
 * all shared preference files and schedules a restart of the app before exiting.
 */
public class LogoutClickListener implements View.OnClickListener {

    public final UserProfileActivity activity;

    public LogoutClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
        UserProfileActivity userProfileActivity = this.activity;
        // When userInfo is null the click only dismisses the dialog. Nothing is cleared and the
        // activity is not finished.
        if (userProfileActivity.userInfo != null) {
            userProfileActivity.currentUserPrefs = userProfileActivity.getSharedPreferences("CURRENT_USER", Context.MODE_PRIVATE);
            String currentUser = this.activity.currentUserPrefs.getString("CURRENT_USER", null);
            if (currentUser != null) {
                this.activity.totalUserPrefs = userProfileActivity.getSharedPreferences("TOTAL_USER_INFO", Context.MODE_PRIVATE);
                // Per-account preference files are keyed by the user name, lowercased in the
                // default locale and trimmed. For example, " User1 " becomes LOGIN_user1.
                this.activity.loginPrefs = userProfileActivity.getSharedPreferences(AdViewUtils.newBuilderFrom("LOGIN_")
                        .append(currentUser.toLowerCase(Locale.getDefault()).trim()).toString(), Context.MODE_PRIVATE);
                this.activity.cookiePrefs = userProfileActivity.getSharedPreferences(AdViewUtils.newBuilderFrom("COOKIE_PREF_")
                        .append(currentUser.toLowerCase(Locale.getDefault()).trim()).toString(), Context.MODE_PRIVATE);
                this.activity.accountPrefs = userProfileActivity.getSharedPreferences(AdViewUtils.newBuilderFrom("ACCOUNT_PREF_")
                        .append(currentUser.toLowerCase(Locale.getDefault()).trim()).toString(), Context.MODE_PRIVATE);
                this.activity.loginPrefs.edit().clear().apply();
                this.activity.cookiePrefs.edit().clear().apply();
                this.activity.accountPrefs.edit().clear().apply();
                String totalUsers = this.activity.totalUserPrefs.getString("TOTAL_USER", null);
                // Without a TOTAL_USER list the per-account preferences are already cleared, but
                // no result is set and the activity is not finished.
                if (totalUsers == null) {
                    return;
                }
                Gson gson = new Gson();
                String[] userNames = gson.fromJson(totalUsers, String[].class);
                ArrayList userList = new ArrayList<>();
                Collections.addAll(userList, userNames);
                for (int i = 0; i < userList.size(); i++) {
                }
                // remove(Object) drops only the first entry equal to the untrimmed, original-case
                // CURRENT_USER value.
                userList.remove(currentUser);
                String json = gson.toJson(userList);
                SharedPreferences.Editor totalUserEditor = this.activity.totalUserPrefs.edit();
                totalUserEditor.putString("TOTAL_USER", json);
                totalUserEditor.apply();
                // The first remaining entry becomes the current user. When none remain, both
                // CURRENT_USER and TOTAL_USER_INFO are cleared entirely.
                if (userList.size() > 0) {
                    SharedPreferences.Editor currentUserEditor = this.activity.currentUserPrefs.edit();
                    currentUserEditor.putString("CURRENT_USER", (String) userList.get(0));
                    currentUserEditor.apply();
                } else {
                    this.activity.currentUserPrefs.edit().clear().apply();
                    SharedPreferences.Editor clearedTotalEditor = this.activity.totalUserPrefs.edit();
                    clearedTotalEditor.clear();
                    clearedTotalEditor.apply();
                }
                // RESULT_OK is returned with the intent that started this activity.
                this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent());
            } else {
                Toast toast = Toast.makeText(userProfileActivity, userProfileActivity.getResources().getString(R.string.error_box), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
                System.out.println(AdViewUtils.newBuilderFrom("error_box :").append(this.activity.getResources().getString(R.string.error_box))
                        .toString());
                // Every SharedPreferences file is deleted, covering all accounts, not just the
                // current one.
                File prefsDir = new File("/data/data/com.vellarex.statusdownloader/shared_prefs/");
                File[] prefFiles = prefsDir.listFiles();
                if (prefFiles != null && prefFiles.length > 0) {
                    for (File prefFile : prefFiles) {
                        if (prefFile.exists()) {
                            prefFile.delete();
                        }
                    }
                }
                ((AlarmManager) this.activity.getSystemService("alarm")).set(AlarmManager.RTC, System.currentTimeMillis() + 1000L, PendingIntent.getActivity(this.activity, 4965, new Intent(this.activity, InstagramActivity.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                // The alarm just above (RTC, 1000 ms ahead, FLAG_CANCEL_CURRENT with the
                // FLAG_IMMUTABLE that target SDK 31+ requires, request code 4965) relaunches
                // InstagramActivity after the process exits here.
                System.exit(0);
            }
            // This is reached only from the current-user path. In the other branch System.exit
            // ends the process first.
            this.activity.finish();
        }
    }
}
