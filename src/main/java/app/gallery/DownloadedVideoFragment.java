/*
 * Scans one folder of saved .mp4 files on a background task and shows them in a two-column grid
 * with placeholder rows mixed in. onCreateView creates the folder if needed and starts a
 * RefreshTask in mode "first". The task builds ThumbnailItems off the main thread. Its
 * onPostExecute then sorts them, inserts placeholders, publishes the result to the static
 * videoList and installs a fresh MediaAdapter. A tap opens an options dialog whose listeners
 * receive this fragment, and updateList rechecks emptiness and redraws after a change.
 */
package app.gallery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellarex.statusdownloader.Activity.VideoPlayerActivity;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.adapters.MediaAdapter;
import app.adapters.MediaAdapter.MediaItemListener;
import app.download2.AdsHelper;
import app.download2.DownloadUtils;
import app.model.ThumbnailItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the downloaded videos (.mp4 in the app-named folder under the public Movies directory),
 * newest first, with periodic empty placeholder items; the video twin of ImageListFragment. A tap
 * opens Rename / Delete / Share / Details, the menu icon plays the video.
 */
public class DownloadedVideoFragment extends Fragment implements MediaItemListener {
    /**
     * Static, so it outlives any one fragment instance; onPostExecute replaces it with the task's
     * result, placeholders included, and refreshList reads it.
     */
    public static ArrayList<ThumbnailItem> videoList = new ArrayList<>();
    public File videoFolder;
    public LinearLayout emptyLayout;
    public MediaAdapter adapter;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_downloader, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        emptyLayout = view.findViewById(R.id.llNoVideo);
        swipeLayout = view.findViewById(R.id.swipeLayout);

        // Only the top level of this folder is scanned by doInBackground; if mkdirs below fails,
        // listFiles later yields null and the grid simply shows empty.
        videoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), getResources().getString(R.string.app_name));
        if (!videoFolder.exists()) {
            videoFolder.mkdirs();
        }
        // Mode "first" makes onPreExecute show the blocking progress dialog that onPostExecute
        // dismisses; doInBackground never reads the string argument.
        new RefreshTask("first").execute("");
        // Pull-to-refresh goes through VideoRefreshListener; onPostExecute stops the spinner in
        // every mode.
        swipeLayout.setOnRefreshListener(new VideoRefreshListener(this));
        return view;
    }

    // Options of one video: Rename, Delete, Share, Details, Cancel.
    @Override
    public void onItemClick(ThumbnailItem item, int position) {
        // Captured once and handed to the delete and details listeners.
        FragmentActivity activity = getActivity();
        final Dialog dialog = new Dialog(activity, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.options_dialog);
        TextView rename = (TextView) AdViewUtils.setWindowBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.txtRename);
        TextView delete = dialog.findViewById(R.id.txtDelete);
        TextView share = dialog.findViewById(R.id.txtShare);
        TextView details = dialog.findViewById(R.id.txtDetails);
        TextView cancel = dialog.findViewById(R.id.txtCancel);
        cancel.setOnClickListener(new VideoDialogDismissListener(this, dialog));
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options dialog is passed along so showRenameDialog can close it once the
                // rename dialog is up.
                showRenameDialog(item, dialog);
            }
        });
        delete.setOnClickListener(new DeleteDialogListener(this, dialog, activity, item));
        share.setOnClickListener(new ShareClickListener(this, item, dialog));
        details.setOnClickListener(new VideoDetailsClickListener(this, activity, item, dialog));
        dialog.show();
    }

    // The rename dialog; RenameClickListener renames to <name>.mp4 and closes it.
    public void showRenameDialog(ThumbnailItem item, Dialog dialog) {
        Dialog renameDialog = new Dialog(getActivity(), R.style.UploadDialog);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setCancelable(true);
        renameDialog.setContentView(R.layout.rename_dialog);
        EditText editText = (EditText) AdViewUtils.setWindowBackgroundAndFind(0, renameDialog.getWindow(), renameDialog, R.id.edRename);
        renameDialog.findViewById(R.id.btnRename).setOnClickListener(new RenameClickListener(this, editText, getActivity(), item, renameDialog));
        renameDialog.show();
        // Closed only after the rename dialog is shown, so one dialog stays on screen throughout.
        dialog.dismiss();
    }

    // Plays the video.
    @Override
    public void onMenuClick(final ThumbnailItem item, int position) {
        // The player gets a one-entry path list, so the position of 0 below points at this video;
        // "path" carries the same file separately.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(item.path);
        Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
        intent.putExtra("path", item.path);
        intent.putStringArrayListExtra("pathoffiles", paths);
        intent.putExtra("position", 0);
        intent.putExtra("activityType", 0);
        startActivity(intent);
    }

    // Shows the empty view when no video is left; the blank ad rows do not count.
    public void refreshList() {
        // Starts true, so an empty videoList, or one holding only placeholders, shows the empty
        // layout; any item with a non-empty path clears the flag.
        boolean empty = true;
        for (ThumbnailItem item : videoList) {
            if (!"".equals(item.path)) {
                empty = false;
            }
        }
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    // Redraws the grid after a delete.
    public void updateList() {
        // refreshList runs first, so the empty view already matches the list when the grid
        // redraws.
        refreshList();
        // adapter stays null until the first RefreshTask finishes, so a call before then only
        // updates the empty view.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public class RefreshTask extends AsyncTask<String, String, ArrayList<ThumbnailItem>> {
        /**
         * Compared against "first" in both onPreExecute and onPostExecute, so the dialog is shown
         * and dismissed only in that mode; any other string refreshes quietly.
         */
        public String mode;

        public RefreshTask(String mode) {
            this.mode = mode;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Only mode "first" shows the blocking progress dialog.
            if (this.mode.equals("first")) {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Getting Data....");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        }

        @Override
        public ArrayList<ThumbnailItem> doInBackground(String... strings) {
            ArrayList<ThumbnailItem> videos = new ArrayList<>();
            // listFiles gives null for a missing or unreadable folder, which leaves the list empty
            // instead of throwing.
            File[] listFiles = videoFolder == null ? null : videoFolder.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    // Lower-casing lets a name such as CLIP.MP4 match; every other entry is
                    // skipped.
                    if (file.getName().toLowerCase().endsWith(".mp4")) {
                        ThumbnailItem thumbnailItem = new ThumbnailItem();
                        thumbnailItem.path = file.getPath();
                        // Decoding a frame for each file is the slow step, which is why the scan
                        // runs in doInBackground and not on the main thread.
                        thumbnailItem.thumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
                        thumbnailItem.file = file;
                        thumbnailItem.name = file.getName();
                        // mimeType holds the formatted file size.
                        thumbnailItem.mimeType = DownloadUtils.formatSize(file.length());
                        thumbnailItem.date = AdsHelper.dateFormat.format(Long.valueOf(file.lastModified()));
                        videos.add(thumbnailItem);
                    }
                }
            }
            return videos;
        }

        @Override
        public void onPostExecute(ArrayList<ThumbnailItem> videos) {
            super.onPostExecute(videos);
            if (this.mode.equals("first")) {
                // Dismissed before the getActivity check, so the dialog does not stay up after the
                // fragment has detached.
                progressDialog.dismiss();
            }
            swipeLayout.setRefreshing(false);
            // When the fragment is detached, the result is dropped and videoList keeps its
            // previous contents.
            if (getActivity() == null) {
                return;
            }
            videoList = videos;
            if (!videos.isEmpty()) {
                // Sorting happens before the placeholders go in, so DateComparator only compares
                // real files.
                Collections.sort(videos, new DateComparator(null));
                // Each insert grows the list, so the bound moves. With an interval of 3 and four
                // videos, inserts land at 0 and 3, giving P v v P v v, and the loop stops at i = 6
                // = size.
                for (int i = 0; i < videos.size(); i += AdsHelper.adInterval) {
                    videos.add(i, new ThumbnailItem(""));
                }
            }
            refreshList();
            // A new adapter is built on every run and replaces the old one, so updateList always
            // notifies the current list.
            adapter = new MediaAdapter(getActivity(), getContext(), videos, DownloadedVideoFragment.this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            // View type 22 takes one column, every other type the whole row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In two columns, type 22 cells sit two per row and every other type spans
                    // both.
                    return adapter.getItemViewType(position) != 22 ? 2 : 1;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
