/*
 * Shows status videos from the .Statuses media folder under StorageLocator.externalRoot in a
 * two-column grid, with blank placeholder items every AdsHelper.adInterval slots. onCreateView and
 * onResume call loadVideos only when hasStoragePermission passes. loadVideos rebuilds videoItems,
 * the index-aligned videoPaths and a new static galleryAdapter. On an idle grid, a tap plays the
 * video in VideoPlayerActivity, or toggles the item while selection is active; a long press starts
 * selection through the static MultiSelectActions fields, and toggleSelection keeps the action
 * mode title in step. onPause saves the layout manager state into the static savedState bundle,
 * and onResume reapplies it after reloading.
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
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.Activity.VideoPlayerActivity;
import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.adapters.StatusMediaAdapter;
import app.download2.AdsHelper;
import app.model.FileItem;
import status.media.MultiSelectActions;
import status.media.RecyclerTouchListener;
import status.media.StorageLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint({"WrongConstant"})
public class VideoListFragment extends androidx.fragment.app.Fragment {
    // Static, so the most recent loadVideos call of any instance decides which adapter
    // toggleSelection and the long press notify.
    @SuppressLint({"StaticFieldLeak"})
    public static StatusMediaAdapter galleryAdapter = null;
    // Static, so it outlives every instance: onPause writes the grid state here and onResume reads
    // it when the fragment resumes.
    public static final Bundle savedState = new Bundle();
    public RecyclerView recyclerView;
    // Replaced in onAttach once the fragment is attached and cleared in onDetach.
    public Context context = getActivity();
    public TextView emptyView;
    // Grid items, blank placeholders included; position p here matches position p in videoPaths.
    public List<FileItem> videoItems;

    public View rootView;
    // Rebuilt by loadVideos from videoItems in the same order, blank paths included, and passed
    // whole to the player.
    public ArrayList<String> videoPaths = new ArrayList();
    public int scrollState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MultiSelectActions is shared static state; this fragment sets the source to 3 again in
        // onCreateView, onResume and on long press, so the value is whatever list set it last.
        MultiSelectActions.mediaSource = 3;
    }

    // Requires recyclerView and emptyView from onCreateView. The locator's items list gets one
    // FileItem per file returned by listVideos and then becomes videoItems, so the two are the
    // same list.
    public final void loadVideos() {
        this.videoItems = new ArrayList();
        StorageLocator storageLocator = new StorageLocator(getContext());
        storageLocator.items = new ArrayList();
        File file = new File(new StringBuilder(StorageLocator.externalRoot + "/" + "GBWhatsApp/Media/.Statuses").toString());
        Iterator it = new ArrayList(storageLocator.listVideos(file)).iterator();
        while (it.hasNext()) {
            FileItem fileItem = new FileItem();
            fileItem.path = ((File) it.next()).getAbsolutePath();
            storageLocator.items.add(fileItem);
        }
        this.videoItems = storageLocator.items;
        // Decided before placeholders are added. An empty folder stays empty because the
        // placeholder loop does not run when the size is 0.
        if (this.videoItems.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Count:");
        stringBuilder.append(this.videoItems.size());
        Log.d("VideoList", stringBuilder.toString());
        // Same insertion as the image list: a blank FileItem at 0 and then every adInterval slots.
        // With adInterval 4 and five videos, the list becomes P V V V P V V, which is seven items.
        for (int i = 0; i < this.videoItems.size(); i += AdsHelper.adInterval) {
            this.videoItems.add(i, new FileItem(""));
        }
        galleryAdapter = new StatusMediaAdapter(getActivity(), this.videoItems, getActivity(), 1);
        this.videoPaths.clear();
        for (int i = 0; i < this.videoItems.size(); i++) {
            this.videoPaths.add((this.videoItems.get(i)).path);
        }
        final StatusMediaAdapter gridAdapter = galleryAdapter; // The span lookup reads the adapter made here, not a later instance's static one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Same span rule as ImageSpanSizeLookup.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (gridAdapter.getItemViewType(position) != 22) {
                    return 2;
                }
                return 1;
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(galleryAdapter);
    }

    // Adds or removes the path at position in MultiSelectActions.selectedPaths, but only while an
    // action mode exists. If the selection becomes empty, the action mode finishes and selection
    // turns off. Otherwise the title shows the count, such as "1 Item" or "3 Items".
    public void toggleSelection(int position) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(position);
        Log.v("multi_select positon", stringBuilder.toString());
        if (MultiSelectActions.actionMode != null) {
            // Selection is keyed by path, so two items with the same path would toggle together.
            boolean contains = MultiSelectActions.selectedPaths.contains((this.videoItems.get(position)).path);
            String suffix = " Items";
            StringBuilder title;
            if (contains) {
                MultiSelectActions.selectedPaths.remove((this.videoItems.get(position)).path);
            } else {
                MultiSelectActions.selectedPaths.add((this.videoItems.get(position)).path);
            }
            if (MultiSelectActions.selectedPaths.size() <= 0) {
                MultiSelectActions.actionMode.finish();
                MultiSelectActions.selectionActive = false;
                MultiSelectActions.selectedPaths.clear();
            } else if (MultiSelectActions.selectedPaths.size() == 1) {
                ActionMode actionMode = MultiSelectActions.actionMode;
                title = AdViewUtils.newBuilderFrom("");
                title.append(MultiSelectActions.selectedPaths.size());
                suffix = " Item";
                title.append(suffix);
                actionMode.setTitle(title.toString());
                Log.v("checkeditemlist", MultiSelectActions.selectedPaths.get(0));
            } else {
                ActionMode actionMode = MultiSelectActions.actionMode;
                title = AdViewUtils.newBuilderFrom("");
                title.append(MultiSelectActions.selectedPaths.size());
                title.append(suffix);
                actionMode.setTitle(title.toString());
                Log.v("checkeditemlist", MultiSelectActions.selectedPaths.get(0));
            }
            // Rebinds the whole grid so every row redraws for the new selection.
            StatusMediaAdapter mediaAdapter = galleryAdapter;
            if (mediaAdapter != null) {
                mediaAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        this.recyclerView = rootView.findViewById(R.id.recyclerView_video);
        this.emptyView = rootView.findViewById(R.id.video_frag_empty);
        // onAttach has already run by now, so context holds the attached Context.
        MultiSelectActions.context = this.context;
        // Clicks are acted on only while this is the RecyclerView idle state, so a touch that
        // ends a scroll is ignored.
        this.scrollState = RecyclerView.SCROLL_STATE_IDLE;
        // onResume repeats this check and the load on every resume, including the first.
        if (hasStoragePermission()) {
            loadVideos();
        }
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                VideoListFragment.this.scrollState = newState;
                String state = "" +
                        newState;
                Log.v("onScrollStateChanged", state);
            }
        });
        MultiSelectActions.mediaSource = 3;
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), this.recyclerView, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (VideoListFragment.this.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Maps the grid position to its index in videoPaths. The player receives
                        // the whole path list, placeholders included, along with that index.
                        // A placeholder (blank path) is an ad row: a tap on it does nothing.
                        if (VideoListFragment.this.videoItems.get(position).path.isEmpty()) return;
                        // indexOf returns the first match, so index equals position whenever no
                        // two items share a path. For example, a tap at grid position 1, just
                        // after the placeholder at 0, plays index 1.
                        int index = VideoListFragment.this.videoPaths.indexOf((VideoListFragment.this.videoItems.get(position)).path);
                        if (index != -1) {
                            // While selection is active, a tap toggles the item and does not start
                            // playback.
                            if (MultiSelectActions.selectionActive) {
                                VideoListFragment.this.toggleSelection(position);
                                return;
                            }
                            Intent intent = new Intent(VideoListFragment.this.getActivity(), VideoPlayerActivity.class);
                            String path = VideoListFragment.this.videoPaths.get(index);
                            intent.putExtra("path", path);
                            intent.putStringArrayListExtra("pathoffiles", VideoListFragment.this.videoPaths);
                            intent.putExtra("position", index);
                            intent.putExtra("activityType", 0);
                            VideoListFragment.this.getActivity().startActivity(intent);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // matches("") is true only for the empty string, so a placeholder never starts or
                // joins a selection. This blank check runs before the scroll-state check.
                if (!VideoListFragment.this.videoPaths.get(position).matches("")) {
                    MultiSelectActions.mediaSource = 3;
                    MultiSelectActions.context = VideoListFragment.this.context;
                    if (VideoListFragment.this.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!MultiSelectActions.selectionActive) {
                            MultiSelectActions.selectedPaths.clear();
                            MultiSelectActions.selectionActive = true;
                            // An existing action mode is reused. A new one is started with the
                            // shared MultiSelectActions.callback only when none is stored.
                            if (MultiSelectActions.actionMode == null) {
                                MultiSelectActions.actionMode = VideoListFragment.this.getActivity().startActionMode(MultiSelectActions.callback);
                            }
                        }
                        // If selection was already active, a long press toggles the item the same
                        // way a tap does.
                        VideoListFragment.this.toggleSelection(position);
                        StatusMediaAdapter mediaAdapter = VideoListFragment.galleryAdapter;
                        if (mediaAdapter != null) {
                            mediaAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }));
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // hasStoragePermission reads this field, so it needs the fragment to be attached.
        this.context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so a pause with no layout manager leaves no state from an earlier pause.
        savedState.clear();
        Bundle bundle = savedState;
        RecyclerView recyclerView = this.recyclerView;
        // Null when the recycler view, its layout manager or the saved state is missing, and
        // nothing is stored in that case.
        Parcelable parcelable = (recyclerView == null || recyclerView.getLayoutManager() == null || recyclerView.getLayoutManager().onSaveInstanceState() == null) ? null : this.recyclerView.getLayoutManager().onSaveInstanceState();
        if (parcelable != null) {
            bundle.putParcelable("recycler_state", parcelable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MultiSelectActions.mediaSource = 3;
        if (hasStoragePermission()) {
            // Holds the adapter from before the reload. The new galleryAdapter is notified only if
            // an earlier one existed.
            StatusMediaAdapter mediaAdapter = galleryAdapter;
            loadVideos();
            if (mediaAdapter != null) {
                galleryAdapter.notifyDataSetChanged();
            }
        }
        Bundle bundle = savedState;
        // Always non-null because the field is static final. The saved state is not removed after
        // restoring, so each resume reapplies it until onPause runs again.
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable("recycler_state");
            if (parcelable != null) {
                // Applied to the layout manager that loadVideos just installed, so the saved
                // scroll position carries over to the rebuilt grid.
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                layoutManager.onRestoreInstanceState(parcelable);
            }
        }
    }

    @SuppressLint({"ResourceType"})
    @TargetApi(16)
    public boolean hasStoragePermission() {
        // Below Android M the runtime check is skipped and true is returned. Without the
        // permission, it either shows a rationale dialog whose button WritePermissionRetryListener
        // handles, or requests WRITE_EXTERNAL_STORAGE with code 786. It returns false in both
        // cases, so callers skip loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("Storage permission is necessary to access WhatsApp statuses!!!");
                builder.setPositiveButton(android.R.string.yes, new WritePermissionRetryListener(this));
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        // Only request code 124 is handled; any other code is ignored.
        if (requestCode == 124) {
            HashMap perms = new HashMap();
            // READ defaults to granted, so a result that does not list READ_EXTERNAL_STORAGE
            // still loads the videos.
            perms.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(PackageManager.PERMISSION_GRANTED));
            // grantResult is index-aligned with permissions, and a listed READ_EXTERNAL_STORAGE
            // result replaces the default. For example, a result listing only WRITE still loads,
            // while a denied READ shows the toast.
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], Integer.valueOf(grantResult[i]));
            }
            if (((Integer) perms.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() == PackageManager.PERMISSION_GRANTED) {
                loadVideos();
            } else {
                Toast.makeText(getContext(), "Some Permission is Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
