/*
 * Shows the status images found on device storage in a two-column grid, with blank ad placeholder
 * rows, tap-to-open and long-press multi-select. Once storage permission is granted,
 * loadStatusImages lists the files, inserts blank rows, builds a new adapter and layout manager,
 * and fills filePaths in step with statusFiles, so one index names the same row in both. Taps open
 * an image viewer with the whole path list. Long presses start an action mode and go through
 * toggleSelection, which edits the selection held in MultiSelectActions's static fields. onResume
 * reloads the files each time, and the grid's scroll position is kept in a static Bundle between
 * onPause and onResume.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StatusMediaAdapter;
import app.download2.AdsHelper;
import status.media.MultiSelectActions;
import status.media.RecyclerTouchListener;
import status.media.StorageLocator;
import app.model.FileItem;

import com.vellarex.statusdownloader.Activity.ImageViewActivity;
import com.vellarex.statusdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("WrongConstant")
public class WhatsAppImageFragment extends androidx.fragment.app.Fragment {
    /**
     * This bundle is static, so all instances share it. onPause writes the grid state in it under
     * "recycler_state", and onResume reads it back.
     */
    public static final Bundle savedState = new Bundle();
    /**
     * Static, and replaced by each loadStatusImages call, so onResume and toggleSelection notify
     * whichever adapter the latest load built, even one made by another instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static StatusMediaAdapter statusAdapter;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Grid rows in display order, blank-path placeholders included; rebuilt as a new list on each
     * load.
     */
    public List<FileItem> statusFiles;
    public TextView emptyView;
    /**
     * Last state from the scroll listener. Taps and long presses act only while it equals
     * SCROLL_STATE_IDLE, which is 0, and onCreateView resets it to 0.
     */
    public int scrollState;

    /**
     * getActivity() returns null while the fragment is being constructed, so this starts null.
     * onAttach sets it and onDetach clears it, and checkStoragePermission and the long-press
     * handler read it.
     */
    public Context context = getActivity();
    /**
     * Each row's path, in the same order as statusFiles and with blank placeholder paths included,
     * so positions handed to the viewer match the grid.
     */
    public ArrayList<String> filePaths = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Marks this image grid as the source for MultiSelectActions; onCreateView, onResume and
        // long presses set it again.
        MultiSelectActions.mediaSource = 0;
        Log.v("onActivityCreatedilaa", "lalllaalalaalala");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.v("onCreatedilaa", "lalllaalalaalala");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    /**
     * Needs recyclerView and emptyView from onCreateView, since it writes to both. Each call
     * builds fresh lists, a new adapter and a new GridLayoutManager, and replaces whatever the
     * RecyclerView held.
     */
    public final void loadStatusImages() {
        statusFiles = new ArrayList<>();
        StorageLocator statusFinder = new StorageLocator(getContext());
        statusFinder.items = new ArrayList<>();
        ArrayList<File> statusImages;
        // A storageIndex of 0 takes the static externalRoot and any other value takes this
        // locator's storageRoot; both read WhatsApp/Media/.Statuses below that root.
        int index = statusFinder.storageIndex;
        String extension = ".Statuses";
        if (index == 0) {
            statusImages = new ArrayList<>(statusFinder.listImages(new File(StorageLocator.externalRoot + "/" + "WhatsApp/Media/" + extension)));
        } else {
            statusImages = new ArrayList<>(statusFinder.listImages(new File(statusFinder.storageRoot + "/" + "WhatsApp/Media/" + extension)));
        }

        for (File item : statusImages) {
            FileItem fileItem = new FileItem();
            fileItem.path = item.getAbsolutePath();
            statusFinder.items.add(fileItem);
        }

        // statusFiles and the locator's items are now the same list object, so the placeholder
        // inserts below change both.
        statusFiles = statusFinder.items;
        // Tested before placeholders go in, so the empty view shows exactly when no image was
        // found.
        if (statusFiles.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        Log.d("VideoList", new StringBuilder("Count:").append(statusFiles.size()).toString());
        // for adding ad placeholders
        for (int i = 0; i < statusFiles.size(); i+=AdsHelper.adInterval) {
                // The size grows with each insert while i moves by AdsHelper.adInterval, so a
                // blank lands at 0 and then every adInterval rows, leaving adInterval - 1 files
                // between blanks. With an interval of 5 and 8 files: insert at 0 (size 9), insert
                // at 5 (size 10), then 10 < 10 fails, giving B f0 f1 f2 f3 B f4 f5 f6 f7. An empty
                // list gets no blanks.
                statusFiles.add(i,new FileItem(""));
        }

        // Built over the same statusFiles list, so the adapter shows the placeholder rows too.
        statusAdapter = new StatusMediaAdapter(
                getActivity(),
                statusFiles,
                getActivity(),
                0
        );

        // Cleared before it is refilled, so later loads from onResume do not pile up extra paths.
        filePaths.clear();

        // One entry per row, so filePaths.get(i) equals statusFiles.get(i).path for every i until
        // the next load.
        for (int i = 0; i < statusFiles.size(); i++)
            filePaths.add(statusFiles.get(i).path);
        final StatusMediaAdapter gridAdapter = statusAdapter; // The span lookup reads the adapter made here, not a later instance's static one.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // View type 22 takes one column, every other type spans both
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                gridAdapter.getItemViewType(position);
                return gridAdapter.getItemViewType(position) != 22 ? 2 : 1;
            }
        });


        // A new layout manager on each load drops the old scroll position; onResume restores the
        // saved one after reloading.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(statusAdapter);
    }

    /**
     * Acts only while MultiSelectActions.actionMode is set, and position indexes statusFiles, so
     * it must be a current grid position. Adds the row's path when absent and removes it when
     * present, then titles the action mode with the count, as in 1 Item or 3 Items.
     */
    public void toggleSelection(int position) {
        Log.v("multi_select positon", "" + position);
        // multi select on item click
        if (MultiSelectActions.actionMode != null) {
            if (MultiSelectActions.selectedPaths.contains(this.statusFiles.get(position).path)) {
                MultiSelectActions.selectedPaths.remove(this.statusFiles.get(position).path);
            } else {
                MultiSelectActions.selectedPaths.add(this.statusFiles.get(position).path);
            }
            if (MultiSelectActions.selectedPaths.size() > 0) {
                if (MultiSelectActions.selectedPaths.size() == 1) {
                    MultiSelectActions.actionMode.setTitle(new StringBuilder("").append(MultiSelectActions.selectedPaths.size()).append(" Item").toString());
                } else {
                    MultiSelectActions.actionMode.setTitle(new StringBuilder("").append(MultiSelectActions.selectedPaths.size()).append(" Items").toString());
                }
                Log.v("checkeditemlist", MultiSelectActions.selectedPaths.get(0));
            } else {
                // The last path was removed, so the action mode ends and selection is switched
                // off; the next tap opens the viewer again.
                MultiSelectActions.actionMode.finish();
                MultiSelectActions.selectionActive = false;
                MultiSelectActions.selectedPaths.clear();
            }
            RecyclerView.Adapter adapter = statusAdapter;
            if (adapter != null) {
                // Redraws every row so the selection shown matches selectedPaths.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle bundle) {

        this.rootView = inflater.inflate(R.layout.fragment_image, container, false);
        this.recyclerView = rootView.findViewById(R.id.recyclerView_image);
        emptyView = rootView.findViewById(R.id.image_frag_empty);
        this.scrollState = 0;
        // Without permission the grid stays empty here; checkStoragePermission has already asked,
        // and onResume loads once it returns true.
        if (checkStoragePermission())
            loadStatusImages();
        MultiSelectActions.mediaSource = 0;

        // Records the latest state so the click handlers can ignore touches that land during a
        // drag or fling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                Log.v("onScrollStateChanged", "" + newState);
            }
        });
        // If adding the touch listener throws, the trace is printed and the view is still
        // returned, without click handling.
        try {
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), this.recyclerView, new RecyclerTouchListener.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // All placeholder rows share the path "", so indexOf returns the first
                        // blank's index for any of them. A -1 drops the tap.
                        // A placeholder (blank path) is an ad row: a tap on it does nothing.
                        if (statusFiles.get(position).path.isEmpty()) return;
                        // For a file row, paths are unique, so indexOf gives the row's own
                        // position, which the viewer uses as its start.
                        int index = filePaths.indexOf(statusFiles.get(position).path);
                        if (index == -1) {
                            return;
                        }
                        // In selection mode a tap toggles the row instead of opening it.
                        if (MultiSelectActions.selectionActive) {
                            toggleSelection(position);
                        } else {
                            Intent intent = new Intent(getActivity(), ImageViewActivity.class);
                            // The viewer gets the whole list, blank placeholder paths included,
                            // with index as the start position.
                            intent.putStringArrayListExtra("pathoffiles", filePaths);
                            intent.putExtra("position", index);
                            intent.putExtra("activityType", 0);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {
                    // For a blank row, indexOf returns the first blank's index, whose path is also
                    // empty, so the check below skips placeholder rows.
                    int index = filePaths.indexOf(statusFiles.get(position).path);
                    if (!filePaths.get(index).matches("")) {
                        MultiSelectActions.mediaSource = 0;
                        // Hands the current context to MultiSelectActions before any action mode
                        // starts.
                        MultiSelectActions.context = context;
                        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            // The first long press clears any old selection, turns selection on
                            // and, if no action mode is open, starts one with
                            // MultiSelectActions.callback. Later long presses only toggle.
                            if (!MultiSelectActions.selectionActive) {
                                MultiSelectActions.selectedPaths.clear();
                                MultiSelectActions.selectionActive = true;
                                if (MultiSelectActions.actionMode == null) {
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        MultiSelectActions.actionMode = activity.startActionMode(MultiSelectActions.callback);
                                    }
                                }
                            }
                            Log.e("Pos--)", "" + index);
                            // position, not index, is passed, since toggleSelection reads
                            // statusFiles by grid position.
                            toggleSelection(position);
                            RecyclerView.Adapter adapter = statusAdapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first so that, when no state is saved, no stale entry from an earlier pause
        // (possibly another instance's) is left.
        savedState.clear();
        RecyclerView recyclerView = this.recyclerView;
        Parcelable state = recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().onSaveInstanceState() != null
                ? recyclerView.getLayoutManager().onSaveInstanceState() : null;
        if (state != null) {
            savedState.putParcelable("recycler_state", state);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MultiSelectActions.mediaSource = 0;
        if (checkStoragePermission()) {
            // Captured before the reload replaces the static field; null means there was no
            // earlier load, so the notify is skipped.
            StatusMediaAdapter previousAdapter = statusAdapter;
            loadStatusImages();
            if (previousAdapter != null) {
                statusAdapter.notifyDataSetChanged();
            }
        }
        // savedState is a static final Bundle, so this branch always runs; only a saved
        // recycler_state entry leads to a restore.
        Bundle bundle = savedState;
        if (bundle != null) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                Parcelable parcelable = bundle.getParcelable("recycler_state");
                if (parcelable != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    layoutManager.getClass();
                    // Runs after the reload, so the new layout manager takes back the position
                    // saved at the last pause.
                    layoutManager.onRestoreInstanceState(parcelable);
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    @TargetApi(16)
    public boolean checkStoragePermission() {
        // Below API level M, permissions are granted at install, so the method returns true
        // without a runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Both branches cast context to Activity. When a reason should be shown, a dialog asks
        // first and its yes button hands this fragment to RequestStoragePermissionOnClick;
        // otherwise the request goes out at once with code 786. Either way false is returned, so
        // the caller does not load yet.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Storage permission is necessary to access WhatsApp statuses!!!");

            builder.setPositiveButton(android.R.string.yes, new RequestStoragePermissionOnClick(this));
            builder.create().show();
        } else {
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        // Only request code 124 is handled. The map is seeded with READ_EXTERNAL_STORAGE as
        // granted and each returned result overwrites its own entry, so the load runs unless the
        // results deny that permission.
        if (requestCode == 124) {
            HashMap perms = new HashMap();
            perms.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(PackageManager.PERMISSION_GRANTED));

            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }

            // A granted result reloads the grid at once; otherwise a short toast reports the
            // denial.
            if (((Integer) perms.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() == PackageManager.PERMISSION_GRANTED) {
                loadStatusImages();
                Toast.makeText(getContext(), "onrequestpermissionresult called", Toast.LENGTH_SHORT).show();
                Log.v("onrequestpermissionreq", "called");
                return;
            }
            Toast.makeText(getContext(), "Some Permission is Denied", Toast.LENGTH_SHORT).show();
        }
    }

}
