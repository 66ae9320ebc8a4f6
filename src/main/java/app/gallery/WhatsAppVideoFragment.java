/*
 * Lists the video statuses in the WhatsApp hidden statuses folder as a two-column grid, with blank
 * placeholder rows mixed in for ads. loadStatuses picks a storage root from the locator, scans it,
 * inserts the placeholders, mirrors every row's path into paths and installs a fresh adapter and
 * grid layout; onCreateView, onResume and a permission result call it once storage access is
 * allowed. A tap opens the video player, and a long press starts a multi-select mode kept in
 * static MultiSelectActions fields, tagged with source 0. The static adapter and scroll-state
 * Bundle are shared by every instance of this class.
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

import app.ads.util.AdViewUtils;
import app.adapters.StatusMediaAdapter;
import app.download2.AdsHelper;
import app.model.FileItem;
import status.media.MultiSelectActions;
import status.media.RecyclerTouchListener;
import status.media.StorageLocator;

import com.vellarex.statusdownloader.Activity.VideoPlayerActivity;
import com.vellarex.statusdownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint({"WrongConstant"})
public class WhatsAppVideoFragment extends androidx.fragment.app.Fragment {

    public RecyclerView recyclerView;
    public View rootView;

    // Static: each loadStatuses call replaces it, and toggleSelection and the long-press handler
    // refresh whichever instance was built last.
    @SuppressLint({"StaticFieldLeak"})
    public static StatusMediaAdapter adapter;
    // Rows in grid order, with placeholder items (empty path) between the videos; null before the
    // first load.
    public List<FileItem> items;
    // Latest scroll state; 0 is SCROLL_STATE_IDLE, which onCreateView sets before any scroll
    // happens.
    public int scrollState;
    public Context context;

    public TextView emptyView;
    // Mirror of items by path, with placeholders included as empty strings, so an index here is a
    // grid position; sent whole to the video player.
    public ArrayList<String> paths = new ArrayList<>();

    // Keeps the layout manager state from onPause to the next onResume; being static, every
    // instance reads the same Bundle.
    public static final Bundle savedState = new Bundle();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public WhatsAppVideoFragment() {
        // onAttach() overwrites this with the attached context.
        this.context = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Tags the shared selection state with source 0; the Business fragment uses 2.
        MultiSelectActions.mediaSource = 0;
    }

    // Call only after onCreateView, since it writes emptyView and recyclerView; every call
    // replaces items, paths, the static adapter and the layout manager.
    public final void loadStatuses() {
        this.items = new ArrayList<>();
        StorageLocator locator = new StorageLocator(getContext());
        locator.items = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        // A storageIndex of 0 scans the fixed external root; any other value scans the locator's
        // storageRoot instead.
        if (locator.storageIndex == 0) {
            files = new ArrayList(locator.listVideos(new File(StorageLocator.externalRoot + "/WhatsApp/Media/.Statuses")));
        } else {
            files = new ArrayList(locator.listVideos(new File(locator.storageRoot + "/WhatsApp/Media/.Statuses")));
        }
        Iterator<File> it = files.iterator();
        while (it.hasNext()) {
            FileItem fileItem = new FileItem();
            fileItem.path = it.next().getAbsolutePath();
            locator.items.add(fileItem);
        }
        this.items = locator.items;
        // Counted before placeholders are added, so an empty folder shows the empty view and gets
        // no placeholders.
        if (this.items.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        String videoList = "Count:";
        Log.d("VideoList", AdViewUtils.newBuilderFrom(videoList).append(items.size()).toString());
        // insert an empty placeholder item every adInterval positions
        int slot = 0;
        // Inserting shifts later rows, so the step counts the placeholder too. With adInterval 4
        // and 6 videos: slot 0 (7 rows), slot 4 (8 rows), then slot 8 is not below 8, so rows 0
        // and 4 are placeholders with three videos between. The loop ends only for a positive
        // adInterval.
        while (slot < this.items.size()) {
            this.items.add(slot, new FileItem(""));
            slot += AdsHelper.adInterval;
        }
        adapter = new StatusMediaAdapter(getActivity(), this.items, getActivity(), 1);
        // paths is refilled from the final items, so indexes match after insertion.
        this.paths.clear();
        for (int i = 0; i < this.items.size(); i++) {
            this.paths.add(this.items.get(i).path);
        }
        final StatusMediaAdapter gridAdapter = adapter; // The span lookup reads the adapter made here, not a later instance's static one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // items of view type 22 take one column, all others span the whole row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount=2;
                gridAdapter.getItemViewType(position);
                if (gridAdapter.getItemViewType(position) != 22) {
                    spanCount = 2;
                } else {
                    spanCount = 1;
                }
                return spanCount;
            }
        });
        // A fresh layout manager resets the scroll position; onResume restores it from savedState
        // after the reload.
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(adapter);
    }

    // Adds or removes the path at the given row in the shared selection and retitles the action
    // mode with the count. Removing the last path ends selection mode. Nothing happens when no
    // action mode exists, and any exception, such as a bad position, is swallowed.
    public void toggleSelection(int position) {

        try {
            String multiSelectView = "multi_select positon";
            Log.v(multiSelectView, "" + position);
            if (MultiSelectActions.actionMode != null) {
                // Toggling is by path: a selected path is removed and an unselected one added.
                if (MultiSelectActions.selectedPaths.contains(this.items.get(position).path)) {
                    MultiSelectActions.selectedPaths.remove(this.items.get(position).path);
                } else {
                    MultiSelectActions.selectedPaths.add(this.items.get(position).path);
                }
                if (MultiSelectActions.selectedPaths.size() > 0) {
                    // One path gives the title "1 Item"; two give "2 Items".
                    if (MultiSelectActions.selectedPaths.size() == 1) {
                        MultiSelectActions.actionMode.setTitle("" + MultiSelectActions.selectedPaths.size() + " Item");
                    } else {
                        MultiSelectActions.actionMode.setTitle("" + MultiSelectActions.selectedPaths.size() + " Items");
                    }
                    Log.v("checkeditemlist", MultiSelectActions.selectedPaths.get(0));
                } else {
                    // The last removal finishes the action mode and resets the flag, so later taps
                    // open videos again.
                    MultiSelectActions.actionMode.finish();
                    MultiSelectActions.selectionActive = false;
                    MultiSelectActions.selectedPaths.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        this.recyclerView = this.rootView.findViewById(R.id.recyclerView_video);
        this.emptyView = this.rootView.findViewById(R.id.video_frag_empty);
        // onAttach runs before onCreateView, so this hands the attached context to the shared
        // selection state.
        MultiSelectActions.context = this.context;
        this.scrollState = 0;
        // Without permission, checkPermission prompts and the grid stays unloaded until onResume
        // or the permission result calls loadStatuses.
        if (checkPermission()) {
            loadStatuses();
        }
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Recorded so taps and long-presses act only while the list is at rest.
                WhatsAppVideoFragment.this.scrollState = newState;
                Log.v("onScrollStateChanged", "" + WhatsAppVideoFragment.this.scrollState);

            }
        });


        MultiSelectActions.mediaSource = 0;
        // Positions from RecyclerTouchListener index both items and paths, which line up row for
        // row.
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), this.recyclerView, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The try covers the whole handler, so a bad position or a failed launch is
                // swallowed and the tap does nothing.
                try {
                    if (WhatsAppVideoFragment.this.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The index sent to the player points into paths, so it counts placeholder
                        // entries too.
                        // A placeholder (blank path) is an ad row: a tap on it does nothing.
                        if (WhatsAppVideoFragment.this.items.get(position).path.isEmpty()) return;
                        // Example: with placeholders at rows 0 and 4, tapping row 2 sends index 2.
                        int index = WhatsAppVideoFragment.this.paths.indexOf(WhatsAppVideoFragment.this.items.get(position).path);
                        if (index != -1) {
                            // During selection a tap toggles the row and does not open the player.
                            if (MultiSelectActions.selectionActive) {
                                WhatsAppVideoFragment.this.toggleSelection(position);
                                return;
                            }
                            if (WhatsAppVideoFragment.this.items != null) {
                                String path = WhatsAppVideoFragment.this.paths.get(index);

                                Intent intent = new Intent(WhatsAppVideoFragment.this.getActivity(), VideoPlayerActivity.class);
                                // Extras: the full paths list with its empty placeholder entries,
                                // the tapped path, its index in that list, and activityType 0.
                                intent.putStringArrayListExtra("pathoffiles", WhatsAppVideoFragment.this.paths);
                                intent.putExtra("path", path);
                                intent.putExtra("position", index);
                                intent.putExtra("activityType", 0);
                                Activity activity = WhatsAppVideoFragment.this.getActivity();
                                // A detached fragment has no activity, so the intent is simply not
                                // started.
                                if (activity != null) {
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // An empty path means a placeholder, which cannot be selected; with no catch here,
                // an out-of-range position throws.
                if (!WhatsAppVideoFragment.this.paths.get(position).matches("")) {
                    MultiSelectActions.mediaSource = 0;
                    MultiSelectActions.context = WhatsAppVideoFragment.this.context;
                    if (WhatsAppVideoFragment.this.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The first long press clears any old selection, sets the flag and starts
                        // an action mode only when none exists.
                        if (!MultiSelectActions.selectionActive) {
                            MultiSelectActions.selectedPaths.clear();
                            MultiSelectActions.selectionActive = true;
                            if (MultiSelectActions.actionMode==null) {

                                MultiSelectActions.actionMode = WhatsAppVideoFragment.this.getActivity().startActionMode(MultiSelectActions.callback);
                            }

                        }
                        WhatsAppVideoFragment.this.toggleSelection(position);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }));
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach, so checkPermission and long presses see null until the next onAttach.
        this.context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so a pause that saves nothing leaves no old state for onResume.
        savedState.clear();
        Parcelable parcelable = null;
        // State is saved only when a recycler view and layout manager exist and the manager
        // returns a non-null state.
        if (this.recyclerView != null && this.recyclerView.getLayoutManager() != null) {
            if (this.recyclerView.getLayoutManager().onSaveInstanceState() != null) {
                parcelable = this.recyclerView.getLayoutManager().onSaveInstanceState();
            }
        }

        if (parcelable != null) {
            savedState.putParcelable("recycler_state", parcelable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MultiSelectActions.mediaSource = 0;
        // Both branches reload; notifyDataSetChanged then goes to the adapter the reload just
        // created.
        if (checkPermission()) {
            if (adapter != null) {
                loadStatuses();
                adapter.notifyDataSetChanged();
            } else {
                loadStatuses();
            }
        }
        Bundle bundle = savedState;
        // Restoring after the reload puts the saved position onto the new layout manager;
        // getClass() throws on a missing manager, and nothing catches it.
        if (!(bundle == null || this.recyclerView == null)) {
            Parcelable parcelable = bundle.getParcelable("recycler_state");
            if (parcelable != null) {
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                layoutManager.getClass();

                layoutManager.onRestoreInstanceState(parcelable);
            }
        }
    }

    // Returns true below Android M or when write storage access is granted. Otherwise it shows a
    // rationale dialog, whose OK button goes to StoragePermissionListener, or requests the
    // permission with code 786, and returns false.
    @SuppressLint({"ResourceType"})
    @TargetApi(16)
    public boolean checkPermission() {
        // Casting context to Activity needs the fragment attached to an activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("Storage permission is necessary to access WhatsApp statuses!!!");
                builder.setPositiveButton(android.R.string.yes, new StoragePermissionListener(this));
                builder.create().show();
            } else {
                androidx.core.app.ActivityCompat.requestPermissions((Activity) this.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
            }
            return false;
        }
        return true;
    }

    @Override 
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for permission checks and dialogs; onDetach() sets it back to null.
        this.context = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 124 is handled; any other code is ignored.
        if (requestCode==124) {
            Map<String, Integer> perms = new HashMap<>();
            // Defaults to granted, so a result that doesn't list READ_EXTERNAL_STORAGE still
            // loads.
            perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            // Entries pair by index; a denied READ_EXTERNAL_STORAGE replaces the seeded grant, so
            // the toast shows instead of loading.
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            if (perms.get("android.permission.READ_EXTERNAL_STORAGE").intValue() == PackageManager.PERMISSION_GRANTED) {
                loadStatuses();
            } else {
                Toast.makeText(getContext(), "Some Permission is Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
