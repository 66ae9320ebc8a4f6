/*
 * Shows the .jpg and .jpeg files from the app-named folder in the public Pictures directory as a
 * two-column grid. onCreateView creates that folder if it is absent, starts a LoadImagesTask in
 * "first" mode and connects swipe-to-refresh to RefreshListener. The task builds ThumbnailItems in
 * doInBackground. onPostExecute then sorts them with DateComparator, inserts blank placeholder
 * items and binds a new MediaAdapter whose item callbacks come back to this fragment. A tap opens
 * an options dialog backed by per-item listeners, and the menu action opens ImageViewer.
 */
package app.gallery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellarex.statusdownloader.Activity.ImageViewer;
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

public class ImageListFragment extends androidx.fragment.app.Fragment implements MediaItemListener {
    public String folderPath = "";
    public LinearLayout emptyLayout;
    public MediaAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * Static, so every instance shares it. onPostExecute sets it to the same list that then
     * receives the placeholders, so it holds those blank items too.
     */
    public static ArrayList<ThumbnailItem> images = new ArrayList<>();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_downloader, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        emptyLayout = view.findViewById(R.id.llNoVideo);
        swipeLayout = view.findViewById(R.id.swipeLayout);

        // This is the same folder doInBackground scans. It is created here if absent, so a first
        // run finds an existing, empty directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getActivity().getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        folderPath = folder.toString();

        // The "first" mode makes the task show a progress dialog during the scan. doInBackground
        // does not read the string passed to execute.
        ImageListFragment.LoadImagesTask task = new ImageListFragment.LoadImagesTask("first");
        task.execute("");

        swipeLayout.setOnRefreshListener(new RefreshListener(this));
        return view;
    }

    //Show UI Of Options to User......
    @Override
    public void onItemClick(ThumbnailItem item, int position) {
        // Every option listener gets this dialog so it can close it. All of them except cancel
        // also get this fragment and the tapped item.
        androidx.fragment.app.FragmentActivity activity = getActivity();
        final Dialog dialog = new Dialog(activity, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.options_dialog);
        TextView rename = (TextView) AdViewUtils.setWindowBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.txtRename);
        TextView delete = (TextView) dialog.findViewById(R.id.txtDelete);
        TextView share = (TextView) dialog.findViewById(R.id.txtShare);
        TextView details = (TextView) dialog.findViewById(R.id.txtDetails);
        TextView cancel = (TextView) dialog.findViewById(R.id.txtCancel);

        cancel.setOnClickListener(new DismissDialogListener(dialog));
        rename.setOnClickListener(new RenameDialogListener(this, activity, item, dialog));
        delete.setOnClickListener(new DeleteDialogClickListener(this, dialog, activity, item));
        share.setOnClickListener(new ShareVideoClickListener(this, item, dialog));
        details.setOnClickListener(new DetailsClickListener(this, activity, item, dialog));
        dialog.show();
    }

    @Override
    public void onMenuClick(final ThumbnailItem item, int position) {
        final Intent intent = new Intent(getContext(), ImageViewer.class);
        intent.putExtra("videoPath", item.path);
        startActivity(intent);
    }

    /**
     * Formats a media file's duration as mm:ss, or as hh:mm:ss from one hour up. Missing duration
     * metadata gives "00:00", and any exception gives an empty string. Example: 3,725,000 ms gives
     * seconds 3725 % 60 = 5, minutes 62 % 60 = 2 and hours 1, so "01:02:05". Hours wrap at 24.
     */
    public String getVideoDuration(File file) {
        Log.e("Get Duration File Path", file.getPath() + " Absolute Path >>> " + file.getAbsolutePath());
        String duration = "";
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getPath());
            String dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            long mSec = Long.parseLong(dur == null ? "0" : dur);
            long seconds = mSec / 1000 % 60;
            long minutes = mSec / (1000 * 60) % 60;
            long hours = mSec / (1000 * 60 * 60) % 24;

            String time;
            if (hours == 0) {
                time = String.format("%02d:%02d", minutes, seconds);
            } else {
                time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            }
            duration = time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Scans the folder off the main thread and rebuilds the grid on it. Mode "first" adds a
     * progress dialog that a touch outside does not cancel; any other mode relies on the swipe
     * spinner.
     */
    public class LoadImagesTask extends AsyncTask<String, String, ArrayList<ThumbnailItem>> {
        public String mode;

        public LoadImagesTask(String mode) {
            this.mode = mode;
        }

        // Gives the span size lookup access to the owning fragment's adapter
        ImageListFragment getFragment() {
            return ImageListFragment.this;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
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
            // getActivity() is null once the fragment is detached; the task then returns an empty list.
            if (getActivity() != null) {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getActivity().getResources().getString(R.string.app_name));

                if (file.exists()) {
                    // listFiles returns null when the path is not a readable directory, and the
                    // result list then stays empty.
                    File[] listFiles = file.listFiles();

                        if (listFiles != null) {
                            for (int i = 0; i < listFiles.length; i++) {
                                File imageFile = listFiles[i];
                                // The match ignores case, so IMG.JPG counts and every other file
                                // is skipped. listFiles gives no order, so sorting happens later.
                                if (imageFile.getName().toLowerCase().endsWith(".jpg") || imageFile.getName().toLowerCase().endsWith(".jpeg")) {
                                    ThumbnailItem thumbnailItem = new ThumbnailItem();
                                    thumbnailItem.path = imageFile.getPath();
                                    thumbnailItem.thumbnail = ThumbnailUtils.createImageThumbnail(imageFile.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                                    thumbnailItem.file = imageFile;
                                    thumbnailItem.name = imageFile.getName();
                                    // The mimeType field receives the human-readable file size
                                    // here.
                                    thumbnailItem.mimeType = DownloadUtils.formatSize(imageFile.length());
                                    // lastModified is milliseconds since the epoch, turned into
                                    // text by the shared AdsHelper.dateFormat.
                                    thumbnailItem.date = AdsHelper.dateFormat.format(Long.valueOf(imageFile.lastModified()));
                                    StringBuilder dateLog = new StringBuilder();
                                    dateLog.append("");
                                    dateLog.append(thumbnailItem.date);
                                    Log.e("DateImage--)", dateLog.toString());
                                    videos.add(thumbnailItem);
                                }
                            }
                        }

                }
            }

            return videos;
        }

        @Override
        public void onPostExecute(ArrayList<ThumbnailItem> videos) {
            super.onPostExecute(videos);
            images = videos;
            if (this.mode.equals("first")) {
                // progressDialog is created only when onPreExecute ran in "first" mode, so only
                // that mode dismisses it.
                progressDialog.dismiss();
            }

            // An empty scan shows the empty layout and stops the spinner but leaves the current
            // adapter in place.
            if (videos.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                swipeLayout.setRefreshing(false);
            } else {
                emptyLayout.setVisibility(View.GONE);
                StringBuilder countBefore = new StringBuilder();
                countBefore.append("");
                countBefore.append(videos.size());
                Log.e("ListBefore--)", countBefore.toString());
                // Sorting happens before any placeholders are added, so the blank items take no
                // part in the comparison.
                Collections.sort(videos, new DateComparator(this));
                // Inserts a blank item at index 0 and then every adInterval slots; because the
                // size grows, the loop reaches the tail. With adInterval 3 and images A B C D,
                // inserting at 0 gives P A B C D, inserting at 3 gives P A B P C D, and the loop
                // stops because 6 is not below 6. adInterval must be at least 1, or i never
                // advances.
                for (int i = 0; i < videos.size(); i += AdsHelper.adInterval) {
                    videos.add(i, new ThumbnailItem(""));
                }

                StringBuilder countAfter = new StringBuilder();
                countAfter.append("");
                countAfter.append(videos.size());
                Log.e("ListAfter--)", countAfter.toString());
                adapter = new MediaAdapter(getActivity(), getContext(), videos, ImageListFragment.this);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                // The lookup reads adapter through the task, so adapter must be assigned before
                // this layout manager is used, as it is above.
                gridLayoutManager.setSpanSizeLookup(new ImageSpanSizeLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
                swipeLayout.setRefreshing(false);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
