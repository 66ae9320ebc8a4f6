/*
 * Sends the typed feedback as a plain-text email. The intent is pinned to a Gmail-like handler
 * when one is installed, and otherwise left to the system. FeedbackClickListener wires it to the
 * send button of the feedback dialog and passes in that dialog's message field.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import com.vellarex.statusdownloader.Activity.SettingActivity;

import app.download2.AdsHelper;

public final class EmailSendClickListener implements View.OnClickListener {

    public final SettingActivity activity;
    public final EditText edtMsg;

    public EmailSendClickListener(SettingActivity activity, EditText edtMsg) {
        this.activity = activity;
        this.edtMsg = edtMsg;
    }

    @Override
    public final void onClick(View v) {
        Activity context = this.activity;
        EditText msgView = this.edtMsg;
        // The text is read when the button is tapped, so everything typed up to that moment goes
        // into the email body.
        String emailMsg = msgView.getText().toString();
        Dialog progressDialog = AdsHelper.progressDialog;
        try {
            Intent emailIntent = new Intent("android.intent.action.SEND");
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@feedback.example"});
            emailIntent.putExtra("android.intent.extra.SUBJECT", "All Status Downloader Suggestions/Feedback");
            emailIntent.setType("text/plain");
            emailIntent.putExtra("android.intent.extra.TEXT", emailMsg);
            // Prefer a Gmail app; the last matching entry wins
            ResolveInfo gmailInfo = null;
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(emailIntent, 0)) {
                // An entry matches if its package name ends in ".gm" or its activity name contains
                // "gmail" in any letter case; every other entry is skipped.
                if (!info.activityInfo.packageName.endsWith(".gm")
                        && !info.activityInfo.name.toLowerCase().contains("gmail")) {
                    continue;
                }
                gmailInfo = info;
            }
            if (gmailInfo != null) {
                ActivityInfo activityInfo = gmailInfo.activityInfo;
                // Naming the component makes the intent explicit, which skips the app chooser.
                // With no match the intent stays implicit, and the system resolves it or shows a
                // chooser.
                emailIntent.setClassName(activityInfo.packageName, activityInfo.name);
            }

            context.startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
