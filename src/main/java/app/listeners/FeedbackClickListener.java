/*
 * Opens a title-less, cancelable feedback dialog from settings with a message field and send and
 * cancel buttons. Send hands the dialog's message field to EmailSendClickListener. Cancel hands
 * the dialog itself to SettingDialogDismissListener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.vellarex.statusdownloader.Activity.SettingActivity;
import com.vellarex.statusdownloader.R;

public final class FeedbackClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public FeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each click builds a new dialog, so the message field starts empty every time it opens.
        Dialog dialog = new Dialog(activity, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before the findViewById calls below, because those lookups
        // search this layout.
        dialog.setContentView(R.layout.contactus_dialog);
        dialog.setCancelable(true);
        dialog.show();

        TextView txtTitle = dialog.findViewById(R.id.textTitle);
        txtTitle.setText("Suggestions");

        final EditText edtMsg = dialog.findViewById(R.id.edtMsg);
        TextView txtSend = dialog.findViewById(R.id.txtSend);
        TextView txtCancel = dialog.findViewById(R.id.txtCancel);

        // The listener holds the EditText, not a copy of its text, so it reads whatever has been
        // typed when send is tapped.
        View.OnClickListener sendClickListener = new EmailSendClickListener(activity, edtMsg);
        txtSend.setOnClickListener(sendClickListener);

        View.OnClickListener cancelClickListener = new SettingDialogDismissListener(dialog);
        txtCancel.setOnClickListener(cancelClickListener);
    }

}
