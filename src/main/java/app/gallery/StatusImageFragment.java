/*
 * Shows the image statuses found in one fixed statuses folder as a two-column grid, with an empty
 * placeholder row inserted every AdsHelper.adInterval items. loadStatuses builds statusFiles, its
 * path mirror filePaths and the adapter; it runs from onCreateView, onResume or the permission
 * result once storage access is confirmed. Taps open ImageViewActivity on the full path list, and
 * long presses drive a multi-selection held in static MultiSelectActions fields. The adapter and
 * the saved scroll state are static, so they outlive a single fragment instance; onPause saves the
 * layout state and onResume restores it.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StatusMediaAdapter;
import app.download2.AdsHelper;
import app.model.FileItem;
import com.vellarex.statusdownloader.Activity.ImageViewActivity;
import com.vellarex.statusdownloader.R;
import status.media.MultiSelectActions;
import status.media.RecyclerTouchListener;
import status.media.StorageLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("WrongConstant")
public class StatusImageFragment extends androidx.fragment.app.Fragment {

    /**
     * Because the adapter is static, a later instance's onResume finds it non-null and only
     * refreshes it instead of reloading; loadStatuses replaces it each time it runs.
     */
    @SuppressLint("StaticFieldLeak")
    public static StatusMediaAdapter adapter;
    /**
     * Static and final: one bundle is shared by every instance, cleared and refilled on each
     * pause.
     */
    public static final Bundle savedState = new Bundle();
    public View rootView;
    /**
     * onAttach replaces this with the attached context and onDetach sets it to null.
     */
    public Context hostActivity = getActivity();
    /**
     * The display list: real files plus empty-path placeholders, in the order the adapter shows
     * them.
     */
    public List<FileItem> statusFiles;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public int scrollState;
    /**
     * Holds the path of each statusFiles entry at the same index, with placeholders as empty
     * strings; this is the list handed to the viewer.
     */
    public ArrayList<String> filePaths = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Its id 2 is put in a static slot. It is set anew in onCreateView, in onResume and on long
        // press.
        MultiSelectActions.mediaSource = 2;
        Log.v("onActivityCreatedilaa", "lalllaalalaalala");
    }

    @SuppressLint("WrongConstant")
    public final void loadStatuses() {
        statusFiles = new ArrayList<>();
        StorageLocator locator = new StorageLocator(getContext());
        // locator.items is replaced, so each load starts from an empty list.
        locator.items = new ArrayList<>();

        ArrayList<File> list;
        String statusPath = StorageLocator.externalRoot + "/WhatsApp Business/Media/.Statuses";
        File statusFolder = new File(statusPath);

        // Whatever listImages returns for that folder becomes the files shown, one FileItem per
        // file, in that order.
        list = locator.listImages(statusFolder);

        for (File file : new ArrayList<>(list)) {
            FileItem item = new FileItem();
            item.path=file.getAbsolutePath();
            locator.items.add(item);
        }

        // statusFiles and locator.items are now the same list, so the inserts below change both.
        statusFiles = locator.items;

        // This is checked before the placeholders go in, so it reflects real files only; with no
        // files the loop below inserts nothing.
        if (statusFiles.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);

        int itemCount = statusFiles.size();
        // insert an empty placeholder entry every AdsHelper.adInterval items
        for (int i = 0; i < statusFiles.size(); i += AdsHelper.adInterval) {
            statusFiles.add(i, new FileItem(""));
        }

        Log.e("VideoList--)", "" + statusFiles.size());

        adapter = new StatusMediaAdapter(getActivity(), statusFiles, getActivity(), 0);

        // filePaths is rebuilt after the inserts, so it shares indexes with statusFiles.
        filePaths.clear();
        for (int i = 0; i < statusFiles.size(); i++) {
            filePaths.add(statusFiles.get(i).path);
        }

        final StatusMediaAdapter gridAdapter = adapter; // The span lookup reads the adapter made here, not a later instance's static one.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // view type 22 takes one column, every other type the whole row
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                gridAdapter.getItemViewType(position);
                return (gridAdapter.getItemViewType(position) == 22) ? 1 : 2;
            }
        };
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adds or removes the entry's path in the shared selection list, so this method never adds a
     * path twice. It then retitles the action mode, or, when the list empties, finishes it and
     * leaves selection mode. It does nothing if no action mode exists.
     */
    public void toggleSelection(int position) {
        Log.v("multi_select positon", position + "");
        if (MultiSelectActions.actionMode != null) {
            if (MultiSelectActions.selectedPaths.contains(statusFiles.get(position).path))
                MultiSelectActions.selectedPaths.remove(statusFiles.get(position).path);
            else
                MultiSelectActions.selectedPaths.add(statusFiles.get(position).path);


            if (MultiSelectActions.selectedPaths.size() > 0) {
                // For example, one path gives "1 Item" and three give "3 Items".
                if (MultiSelectActions.selectedPaths.size() == 1)
                    MultiSelectActions.actionMode.setTitle(MultiSelectActions.selectedPaths.size() + " Item");
                else
                    MultiSelectActions.actionMode.setTitle(MultiSelectActions.selectedPaths.size() + " Items");
                Log.v("checkeditemlist", MultiSelectActions.selectedPaths.get(0));
            } else {
                // Deselecting the last path ends the action mode and resets the shared flag and
                // list.
                MultiSelectActions.actionMode.finish();
                MultiSelectActions.selectionActive = false;
                MultiSelectActions.selectedPaths.clear();

            }

            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView_image);
        emptyView = rootView.findViewById(R.id.image_frag_empty);
        // It holds the last scroll state. Taps and long presses act only when it is idle.
        scrollState = RecyclerView.SCROLL_STATE_IDLE;
        // Without permission nothing loads here. onResume or the permission result loads later.
        if (checkStoragePermission()) {
            Log.e("Check==)", "3");
            loadStatuses();
        }

        MultiSelectActions.mediaSource = 2;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
                Log.v("onScrollStateChanged", newState + "");
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Log.e("Click--)", "" + position);
                    if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return;
                    // indexOf gives the first entry with this path. -1 means no match and the tap
                    // is ignored.
                    // A placeholder (blank path) is an ad row: a tap on it does nothing.
                    if (statusFiles.get(position).path.isEmpty()) return;
                    int index = filePaths.indexOf(statusFiles.get(position).path);
                    Log.e("Origi--)", "" + index);
                    if (index == -1) {
                        return;
                    }
                    // In selection mode a tap toggles that item instead of opening the viewer.
                    if (MultiSelectActions.selectionActive) {
                        toggleSelection(position);
                        return;
                    }



                    Log.e("Data--)", "--)" + position + "--)" + filePaths.size() + "--)" + index);


                    // The viewer gets every path, placeholders included, plus the index of the
                    // first entry with the tapped path. Since filePaths mirrors statusFiles, a tap
                    // at position 2 sends index 2 unless an earlier entry has the same path.
                    Intent intent = new Intent(getActivity(), ImageViewActivity.class);
                    intent.putStringArrayListExtra("pathoffiles", filePaths);
                    intent.putExtra("position", index);
                    intent.putExtra("activityType", 0);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    Log.e("Exce--)", "" + e.getMessage());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                Log.e("Multiple--)", "" + position);
                // This uses filePaths, which holds the same path at that index, so a long press on
                // a placeholder is ignored.
                if (filePaths.get(position).matches(""))
                    return;
                // These static fields are set before the scroll check, so they change even when a
                // long press during a scroll is then ignored.
                MultiSelectActions.mediaSource = 2;
                MultiSelectActions.context = hostActivity;
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return;
                // Entering selection mode drops any earlier selection and starts an action mode
                // only if none is held already; the pressed item is then toggled in.
                if (!MultiSelectActions.selectionActive) {
                    MultiSelectActions.selectedPaths.clear();
                    MultiSelectActions.selectionActive = true;
                    if (MultiSelectActions.actionMode == null) {
                        MultiSelectActions.actionMode = getActivity().startActionMode(MultiSelectActions.callback);
                    }
                }
                toggleSelection(position);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }));
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("onCreatedilaa", "lalllaalalaalala");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before saving, so the state saved below is the one onResume restores.
        savedState.clear();
        Parcelable recyclerViewState = null;
        if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().onSaveInstanceState() != null)
            recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        // Nothing is stored when the layout manager has no state, so onResume then finds no key
        // and skips the restore.
        if (recyclerViewState != null)
            savedState.putParcelable("recycler_state", recyclerViewState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MultiSelectActions.mediaSource = 2;
        // The else belongs to the adapter check: with permission, an existing static adapter is
        // only refreshed and otherwise the statuses load; without permission neither happens.
        if (checkStoragePermission())
            if (adapter != null) {
                Log.e("Check==)", "1");
                adapter.notifyDataSetChanged();
            } else {
                Log.e("Check==)", "2");
                loadStatuses();
            }

        Parcelable recyclerViewState;

        // Restores the scroll position saved by the last pause of any instance, since the bundle
        // is static.
        if (savedState != null && recyclerView != null) {
            recyclerViewState = savedState.getParcelable("recycler_state");
            if (recyclerViewState != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            }
        }
    }

    @SuppressLint("ResourceType")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && androidx.core.content.ContextCompat.checkSelfPermission(hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The rationale branch is taken when the system reports that the user has already
            // declined once.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale((Activity) hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(hostActivity);
                alertDialog.setCancelable(true);
                alertDialog.setTitle("Permission necessary");
                alertDialog.setMessage("Storage permission is necessary to access WhatsApp statuses!!!");
                alertDialog.setPositiveButton(android.R.string.yes, new StatusImagePermissionListener(this));
                alertDialog.create().show();
            } else {
                androidx.core.app.ActivityCompat.requestPermissions((Activity) hostActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
            }
            return false;
        } else
            return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 124 is handled. READ is seeded with PERMISSION_GRANTED, so statuses load
        // even when the result arrays don't mention READ.
        if (requestCode == 124) {
            HashMap<String, Integer> permissionResults = new HashMap<>();
            permissionResults.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);

            // Entries from the result override the seeded value. For example, permissions [READ]
            // with grantResults [DENIED] turns READ to denied, and only the denial toast shows.
            for (int i = 0; i < permissions.length; i++) {
                permissionResults.put(permissions[i], grantResults[i]);
            }

            if ((permissionResults.get("android.permission.READ_EXTERNAL_STORAGE")) == PackageManager.PERMISSION_GRANTED) {
                Log.e("Check==)", "4");
                loadStatuses();
                Toast.makeText(getContext(), "onrequestpermissionresult called", Toast.LENGTH_SHORT).show();
                Log.v("onrequestpermissionreq", "called");
            } else {
                Toast.makeText(getContext(), "Some Permission is Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
