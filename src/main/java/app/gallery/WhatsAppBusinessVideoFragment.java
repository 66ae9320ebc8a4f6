/*
 * Lists the video statuses in the WhatsApp Business hidden statuses folder as a two-column grid
 * with blank placeholder rows mixed in for ads. loadStatuses scans the folder, inserts the
 * placeholders, mirrors every row's path into paths and installs a fresh adapter and grid layout;
 * onCreateView, onResume and a permission result call it once storage access is allowed. A tap
 * opens the video player on the tapped path, and a long press starts a multi-select mode whose
 * state lives in static MultiSelectActions fields that toggleSelection updates. The adapter and
 * the scroll-state Bundle are static, so all instances share them.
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
public class WhatsAppBusinessVideoFragment extends androidx.fragment.app.Fragment {
    public RecyclerView recyclerView;
    public View rootView;

    // Shared by all instances and replaced on every loadStatuses call, so toggleSelection and the
    // long-press handler refresh whichever adapter was built last.
    @SuppressLint({"StaticFieldLeak"})
    public static StatusMediaAdapter adapter;
    // Grid rows in adapter order, including placeholder items whose path is empty; null until the
    // first load.
    public List<FileItem> items;
    // Last state from the scroll listener; 0 equals RecyclerView.SCROLL_STATE_IDLE, the value set
    // in onCreateView before any scroll.
    public int scrollState;
    public Context context;
    public TextView emptyView;
    // Path of each row in items order, with empty strings for placeholders, so an index here
    // matches a grid position; the whole list goes to the video player.
    public ArrayList<String> paths = new ArrayList<>();

    // Holds the layout manager state from onPause until the next onResume, across instances since
    // it is static.
    public static final Bundle savedState = new Bundle();

    public WhatsAppBusinessVideoFragment() {
        // getActivity() is null on an unattached fragment, so context starts null and onAttach
        // sets it.
        this.context = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Marks the shared selection state with source 2 for this fragment; the plain WhatsApp
        // fragment writes 0.
        MultiSelectActions.mediaSource = 2;
    }

    // Needs emptyView and recyclerView from onCreateView, since it writes to both; each call
    // replaces items, paths, the static adapter and the layout manager.
    public final void loadStatuses() {
        this.items = new ArrayList<>();
        StorageLocator locator = new StorageLocator(getContext());
        locator.items = new ArrayList<>();
        // Only the external root's WhatsApp Business folder is scanned; each listed file becomes a
        // FileItem holding just its absolute path.
        Iterator<File> it = new ArrayList<File>(locator.listVideos(new File(StorageLocator.externalRoot + "/WhatsApp Business/Media/.Statuses"))).iterator();
        while (it.hasNext()) {
            FileItem fileItem = new FileItem();
            fileItem.path = it.next().getAbsolutePath();
            locator.items.add(fileItem);
        }
        this.items = locator.items;
        // Checked before placeholders go in: an empty folder gets no placeholders, so the empty
        // view shows and the grid stays empty.
        if (this.items.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        String videoList = "Count:";
        Log.d("VideoList", AdViewUtils.newBuilderFrom(videoList).append(items.size()).toString());
        // insert an empty placeholder item every adInterval positions
        int slot = 0;
        // Each insert shifts later rows down. With adInterval 5 and 8 videos: slot 0 gets a
        // placeholder (9 rows), slot 5 another (10 rows), then slot 10 is not below 10 and the
        // loop stops, leaving placeholders at rows 0 and 5. adInterval must be positive for the
        // loop to end.
        while (slot < this.items.size()) {
            this.items.add(slot, new FileItem(""));
            slot += AdsHelper.adInterval;
        }
        adapter = new StatusMediaAdapter(getActivity(), this.items, getActivity(), 1);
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
                if (gridAdapter.getItemViewType(position) != 22) {
                    spanCount = 2;
                } else {
                    spanCount = 1;
                }
                return spanCount;
            }
        });
        // A new layout manager starts at the top; onResume restores the saved position after this
        // runs.
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(adapter);    }


    // Adds or removes the path at the given row in the shared selection and retitles the action
    // mode. The last removal ends selection mode. Does nothing without an action mode, and
    // exceptions propagate to the caller.
    public void toggleSelection(int position) {

            String multiSelectView = "multi_select positon";
            Log.v(multiSelectView, "" + position);
            if (MultiSelectActions.actionMode != null) {
                // A path already selected is removed, otherwise it is added, so a second toggle on
                // the same row undoes the first.
                if (MultiSelectActions.selectedPaths.contains(this.items.get(position).path)) {
                    MultiSelectActions.selectedPaths.remove(this.items.get(position).path);
                } else {
                    MultiSelectActions.selectedPaths.add(this.items.get(position).path);
                }
                // The title reads "1 Item" for one path and, for example, "3 Items" for three.
                if (MultiSelectActions.selectedPaths.size() > 0) {
                    if (MultiSelectActions.selectedPaths.size() == 1) {
                        MultiSelectActions.actionMode.setTitle("" + MultiSelectActions.selectedPaths.size() + " Item");
                    } else {
                        MultiSelectActions.actionMode.setTitle("" + MultiSelectActions.selectedPaths.size() + " Items");
                    }
                    Log.v("checkeditemlist", MultiSelectActions.selectedPaths.get(0));
                } else {
                    // An empty selection ends the action mode and clears the flag, so the next tap
                    // opens a video instead of toggling.
                    MultiSelectActions.actionMode.finish();
                    MultiSelectActions.selectionActive = false;
                    MultiSelectActions.selectedPaths.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loading happens here only when permission is already held; otherwise checkPermission
        // asks, and rows appear once onResume or the permission result loads them.
        this.rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        this.recyclerView = this.rootView.findViewById(R.id.recyclerView_video);
        this.emptyView = this.rootView.findViewById(R.id.video_frag_empty);
        MultiSelectActions.context = this.context;
        this.scrollState = 0;
        if (checkPermission()) {
            loadStatuses();
        }
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Taps and long-presses act only when this is idle.
                WhatsAppBusinessVideoFragment.this.scrollState = newState;
                Log.v("onScrollStateChanged", "" + WhatsAppBusinessVideoFragment.this.scrollState);

            }
        });
        MultiSelectActions.mediaSource = 2;
        // RecyclerTouchListener reports grid positions, which index both items and paths because
        // the two lists line up.
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), this.recyclerView, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (WhatsAppBusinessVideoFragment.this.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // A placeholder (blank path) is an ad row: a tap on it does nothing.
                        if (WhatsAppBusinessVideoFragment.this.items.get(position).path.isEmpty()) return;
                        // indexOf finds the first row with this path, so the index counts
                        // placeholders: with placeholders at rows 0 and 5, tapping row 3 sends 3.
                        int index = WhatsAppBusinessVideoFragment.this.paths.indexOf(WhatsAppBusinessVideoFragment.this.items.get(position).path);
                        if (index != -1) {
                            // In selection mode a tap toggles the row instead of opening the
                            // player.
                            if (MultiSelectActions.selectionActive) {
                                WhatsAppBusinessVideoFragment.this.toggleSelection(position);
                                return;
                            }

                            String path = WhatsAppBusinessVideoFragment.this.paths.get(index);
                            Intent intent = new Intent(WhatsAppBusinessVideoFragment.this.getActivity(), VideoPlayerActivity.class);
                            // The player receives the tapped path, the whole paths list with its
                            // empty placeholder entries, and the index into that list;
                            // activityType is fixed at 0.
                            intent.putExtra("path", path);
                            intent.putStringArrayListExtra("pathoffiles", WhatsAppBusinessVideoFragment.this.paths);
                            intent.putExtra("position", index);
                            intent.putExtra("activityType", 0);
                            Activity activity = WhatsAppBusinessVideoFragment.this.getActivity();
                            // getClass() on a null activity throws NullPointerException, which the
                            // empty catch swallows, so a tap on a detached fragment does nothing.
                            activity.getClass();

                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

                // An empty path marks a placeholder row, which cannot be selected; this handler
                // has no catch, so a bad position throws from here.
                if (!WhatsAppBusinessVideoFragment.this.paths.get(position).matches("")) {
                    MultiSelectActions.mediaSource = 2;
                    MultiSelectActions.context = WhatsAppBusinessVideoFragment.this.context;
                    if (WhatsAppBusinessVideoFragment.this.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The first long press starts selection: the shared list is cleared, and
                        // an action mode is started only if none exists yet.
                        if (!MultiSelectActions.selectionActive) {
                            MultiSelectActions.selectedPaths.clear();
                            MultiSelectActions.selectionActive = true;
                            if (MultiSelectActions.actionMode==null) {

                                MultiSelectActions.actionMode = WhatsAppBusinessVideoFragment.this.getActivity().startActionMode(MultiSelectActions.callback);
                            }
                        }
                        WhatsAppBusinessVideoFragment.this.toggleSelection(position);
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
        this.context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so a pause that cannot save a state leaves nothing for onResume to
        // restore.
        savedState.clear();
        Parcelable parcelable = null;
        if (!(this.recyclerView == null || this.recyclerView.getLayoutManager() == null || this.recyclerView.getLayoutManager().onSaveInstanceState() == null)) {
            parcelable = this.recyclerView.getLayoutManager().onSaveInstanceState();
        }
        if (parcelable != null) {
            savedState.putParcelable("recycler_state", parcelable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MultiSelectActions.mediaSource = 2;
        // Both branches reload; the extra notifyDataSetChanged goes to the adapter the reload just
        // built.
        if (checkPermission()) {
            if (adapter != null) {
                loadStatuses();
                adapter.notifyDataSetChanged();
            } else {
                loadStatuses();
            }
        }
        Bundle bundle = savedState;
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable("recycler_state");
            if (parcelable != null) {
                // Restoring after the reload applies the saved position to the new layout manager;
                // getClass() throws if there is none, and nothing here catches it.
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                layoutManager.getClass();

                layoutManager.onRestoreInstanceState(parcelable);
            }
        }
    }

    // Returns true below Android M or when write storage access is granted. Otherwise it returns
    // false after either showing a rationale dialog whose OK button goes to
    // WritePermissionDialogListener or requesting the permission with code 786.
    @SuppressLint({"ResourceType"})
    @TargetApi(16)
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("Storage permission is necessary to access WhatsApp statuses!!!");
                builder.setPositiveButton(android.R.string.yes, new WritePermissionDialogListener(this));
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
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on request code 124; any other code is ignored.
        if (requestCode==124) {
            Map<String, Integer> perms = new HashMap<>();
            // Seeded as granted, so a result whose permissions omit READ_EXTERNAL_STORAGE still
            // loads the list.
            perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            // permissions and grantResults pair by index; a denial of READ_EXTERNAL_STORAGE
            // overwrites the seeded value and shows the toast.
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
