package app.gallery;

import android.app.Dialog;
import android.view.View;

/**
 * A click only dismisses the dialog.
 */
public class DismissClickListener3 implements View.OnClickListener
    {
        public final Dialog dialog;

        public DismissClickListener3(DetailsDialogHelper pdf_folderFragment,
                              Dialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v)
        {
            dialog.dismiss();
        }

    }
