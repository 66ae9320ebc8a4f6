/*
 * Shows an error message in a non-cancelable custom dialog on ActivitywithDrawer. It wires the
 * dialog's OK and Cancel buttons to listeners that hold the activity, and hides the progress view.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellarex.statusdownloader.Activity.ActivitywithDrawer;
import com.vellarex.statusdownloader.R;

public final class ShowErrorDialogRunnable implements Runnable {
    public final ActivitywithDrawer.RequestCallback holder;
    public final String message;
    @Override
    public final void run() {
        ActivitywithDrawer drawer = holder.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(drawer);
        View view = drawer.getLayoutInflater().inflate(R.layout.logoutbubblealertview, null);
        // Custom content view of the dialog
        builder.setView(view);
        ((TextView) view.findViewById(R.id.txtError)).setText(message);
        view.findViewById(R.id.txtDialogTitle);
        view.findViewById(R.id.txtContent);
        TextView okButton = (TextView) view.findViewById(R.id.btnOk);
        TextView cancelButton = (TextView) view.findViewById(R.id.btnCancel);
        (drawer.dialog = builder.create()).setCancelable(false);
        // Showing is skipped while the activity is finishing, since its window may no longer
        // accept a dialog.
        if (!drawer.dialog.isShowing() && !drawer.isFinishing()) {
            drawer.dialog.show();
        }
        // Because the dialog is non-cancelable, back presses and outside taps do not close it;
        // only these button listeners, which receive the activity, can act.
        okButton.setOnClickListener(new ActivityDismissClickListener(drawer));
        cancelButton.setOnClickListener(new ActivityDialogCancelClickListener(drawer));
        // INVISIBLE, so the progress view keeps its layout space.
        holder.activity.progressView.setVisibility(View.INVISIBLE);
    }
    public ShowErrorDialogRunnable(ActivitywithDrawer.RequestCallback holder, String message) {
        this.holder = holder;
        this.message = message;
    }
}
