package app.gallery;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.vellarex.statusdownloader.R;

public class DownloadClickListener implements View.OnClickListener {

    public final DownloadFragment fragment;

    public DownloadClickListener(final DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // A null or empty selection shows a toast and stops. If getActivity() is null, the toast is skipped.
        if (this.fragment.selectedList == null || this.fragment.selectedList.size() <= 0) {
            if (this.fragment.getActivity() != null) {
                Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.select_media), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Cleared before both download paths.
        this.fragment.downloadFlag = false;
        // From API 23, storage access is granted at runtime. A result other than granted
        // (PERMISSION_GRANTED) skips downloadSelected on this click.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (this.fragment.getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                if (this.fragment.getHost() != null) {
                    this.fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            } else {
                this.fragment.downloadSelected();
            }
        } else {
            this.fragment.downloadSelected();
        }
    }
}
