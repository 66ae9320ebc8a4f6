/*
 * Grid fragment listing status images found in a fixed hidden folder under
 * StorageLocator.externalRoot. loadStatuses builds statusList with empty placeholder entries at a
 * fixed interval, a parallel pathList of the same paths, and a new shared adapter. It runs from
 * onCreateView, every onResume and a permission result, but only once storage permission is held.
 * Taps open ImageViewActivity with pathList and the tapped index. Long presses start a
 * multi-select mode kept in MultiSelectActions' static fields, which toggleSelection updates.
 * onPause stores the layout manager's scroll state in a static bundle that onResume restores after
 * reloading.
 */
package app.gallery;

import android.Manifest;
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
import androidx.fragment.app.Fragment;
import com.vellarex.statusdownloader.Activity.ImageViewActivity;
import com.vellarex.statusdownloader.R;
import status.media.MultiSelectActions;
import status.media.RecyclerTouchListener;
import status.media.StorageLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("WrongConstant")
public class StatusImageListFragment extends Fragment {

	/**
	 * Holds statusList's paths in the same order, with placeholders as empty strings, so an index
	 * in one matches the other.
	 */
	public ArrayList<String> pathList=new ArrayList<>();
     /**
      * getActivity() is null while the instance is being constructed, so this starts null;
      * onAttach sets it and onDetach clears it.
      */
     public Context context=getActivity();
     /**
      * Static, so every instance shares it; loadStatuses replaces it each time it runs.
      */
     @SuppressLint("StaticFieldLeak")
     public static StatusMediaAdapter adapter;
     public RecyclerView recyclerView;
     public List<FileItem> statusList;
     public TextView emptyView;
     /**
      * Last state reported by the scroll listener; it starts at 0, the idle value.
      */
     public int scrollState;
     public View rootView;
     /**
      * Static, so it outlives any one instance. onPause clears and fills it, and onResume reads it
      * back.
      */
     public static final Bundle savedState=new Bundle();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same value is written again in onCreateView, onResume and on long press, so it is set
        // each time this fragment comes up.
        MultiSelectActions.mediaSource=3;
        Log.v("onActivityCreatedilaa","lalllaalalaalala");
    }

    /**
     * Rebuilds statusList, the adapter and the layout manager on every call. emptyView and
     * recyclerView must already be found, which onCreateView does before calling this.
     */
    public final void loadStatuses() {

        statusList = new ArrayList<>();

        StorageLocator locator= new StorageLocator(getContext());
        // The locator's items list is replaced with a new one and filled with one FileItem per
        // file, holding only its absolute path.
        locator.items = new ArrayList<>();
        String statusPath = StorageLocator.externalRoot + "/GBWhatsApp/Media/.Statuses";
        ArrayList<File> images = locator.listImages(new File(statusPath));
        ArrayList<File> clone = new ArrayList<>(images);
        for (final File file : clone) {
            FileItem item = new FileItem();

            item.path = file.getAbsolutePath();

            locator.items.add(item);
        }
        // statusList is the same list object as locator.items, not a copy.
        statusList= locator.items;

        // The empty check runs before placeholders are added, so it counts real files only.
        if (statusList.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.GONE);

        }

        Log.d("VideoList", "Count:" + statusList.size());

        // empty placeholder items are inserted at a fixed interval
        for (int i = 0; i < statusList.size(); i = i + AdsHelper.adInterval) {
            // The loop bound is read again as the list grows. With adInterval 5 and 8 files,
            // placeholders go in at 0 (size 9) and at 5 (size 10), and i = 10 ends the loop.
            // adInterval must be positive for the loop to end.
            statusList.add(i, new FileItem(""));
        }


        // The adapter receives statusList with the placeholders already in place.
        adapter = new StatusMediaAdapter(getActivity(), statusList, getActivity(), 0);

       // pathList is cleared and refilled from statusList, so after each load both hold the same
       // paths at the same indices.
       pathList.clear();

        for (int i=0;i<statusList.size();i++){
            pathList.add(statusList.get(i).path);
        }

        final StatusMediaAdapter gridAdapter = adapter; // The span lookup reads the adapter made here, not a later instance's static one.
        GridLayoutManager layoutManager= new GridLayoutManager(getActivity(),2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                gridAdapter.getItemViewType(position);
                // On the 2-column grid, view type 22 takes one column and every other type takes a
                // full row.
                return (gridAdapter.getItemViewType(position)==22)?1:2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // set the adapter
        recyclerView.setAdapter(adapter);

    }

    /**
     * Does nothing unless an action mode is open. The path at pos is added to selectedPaths or
     * removed from it. One path gives the title 1 Item and three give 3 Items. Removing the last
     * path finishes the action mode and turns selection mode off.
     */
    public void toggleSelection(int pos)
    {
        Log.v("multi_select positon",pos+"");
        if (MultiSelectActions.actionMode != null) {
            if(MultiSelectActions.selectedPaths.contains(statusList.get(pos).path))
                MultiSelectActions.selectedPaths.remove(statusList.get(pos).path);
            else
                MultiSelectActions.selectedPaths.add(statusList.get(pos).path);

            if (MultiSelectActions.selectedPaths.size() > 0) {
                if (MultiSelectActions.selectedPaths.size() == 1)
                    MultiSelectActions.actionMode.setTitle(MultiSelectActions.selectedPaths.size() +
                            " Item");
                else
                    MultiSelectActions.actionMode.setTitle(MultiSelectActions.selectedPaths.size() +
                            " Items");
                // Logs the first selected path; this branch runs only when the list is non-empty.
                Log.v("checkeditemlist",MultiSelectActions.selectedPaths.get(0));
              }
            else {
                MultiSelectActions.actionMode.finish();
                MultiSelectActions.selectionActive = false;
                MultiSelectActions.selectedPaths.clear();
            }

            if(adapter!=null)
                adapter.notifyDataSetChanged();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       rootView = inflater.inflate(R.layout.fragment_image, container, false);
            recyclerView = rootView.findViewById(R.id.recyclerView_image);
            emptyView = rootView.findViewById(R.id.image_frag_empty);
            // A fresh view starts as idle, so the first tap is accepted.
            scrollState = 0;

       // Without permission the grid stays unloaded here. onResume checks it again later.
       if (checkStoragePermission())
            loadStatuses();
            MultiSelectActions.mediaSource =3;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Taps and long presses are ignored unless the
                // last reported state was idle.
                scrollState=newState;
                Log.v("onScrollStateChanged",newState+"");
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The viewer gets the whole pathList, placeholders included, together with the
                    // index found by path.
                    // A placeholder (blank path) is an ad row: a tap on it does nothing.
                    if (statusList.get(position).path.isEmpty()) return;
                    // indexOf returns the first match, so pos equals position unless the same path
                    // occurs earlier in the list.
                    int pos=pathList.indexOf(statusList.get(position).path);
                if (pos != -1) {
                        // In selection mode a tap toggles the item instead of opening the viewer;
                        // toggleSelection takes the statusList position.
                        if (MultiSelectActions.selectionActive) {
                            //multi-select is active
                            toggleSelection(position);
                        } else {
                            //Go to next activity
                            Intent imageIntent = new Intent(StatusImageListFragment.this.getActivity(), ImageViewActivity.class);
                            imageIntent.putStringArrayListExtra("pathoffiles", pathList);
                            imageIntent.putExtra("position", pos);
                            imageIntent.putExtra("activityType", 0);
                            getActivity().startActivity(imageIntent);
                        }

                }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            //check if ad is clicked
            if (!pathList.get(position).matches("")) {
                    // Reached only for real files: pathList mirrors statusList, so an empty string
                    // there marks a placeholder row.
                    MultiSelectActions.mediaSource = 3;
                    // context is the attached activity, or null after onDetach.
                    MultiSelectActions.context = context;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first long press clears earlier selections and switches selection mode
                    // on. It starts the action mode only if none is open.
                    if (!MultiSelectActions.selectionActive) {
                            MultiSelectActions.selectedPaths.clear();
                            MultiSelectActions.selectionActive = true;
                            if (MultiSelectActions.actionMode == null) {

                                MultiSelectActions.actionMode = getActivity().startActionMode(MultiSelectActions.callback);
                            }
                        }
                        toggleSelection(position);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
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
        // context stays null until onAttach runs again.
        context=null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared bundle is cleared first, so a pause with no layout manager leaves no stale
        // state for onResume to restore.
        savedState.clear();

        Parcelable parcelable = null;

    if (recyclerView!=null&&recyclerView.getLayoutManager()!=null&&recyclerView.getLayoutManager().onSaveInstanceState()!=null){
        parcelable = recyclerView.getLayoutManager().onSaveInstanceState();
    }

    if (parcelable!=null){
        savedState.putParcelable("recycler_state",parcelable);
        }
    }

    @Override
    public void onResume() {
        // Kept before loadStatuses replaces the static adapter; it only decides whether a refresh
        // follows, and the refresh goes to the new adapter.
        StatusMediaAdapter staleAdapter=adapter;

        super.onResume();
        MultiSelectActions.mediaSource=3;
        if (checkStoragePermission()){
            loadStatuses();
            if (staleAdapter!=null){
                adapter.notifyDataSetChanged();
            }
        }

        // Reloading first and restoring afterwards puts the scroll position back onto the new
        // layout manager.
        if (savedState!=null){

            if (recyclerView!=null) {
                Parcelable parcelable = savedState.getParcelable("recycler_state");

                if (parcelable!=null) {
                    recyclerView.getLayoutManager().onRestoreInstanceState(parcelable);
                }

            }
        }

    }

    @SuppressLint("ResourceType")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkStoragePermission() {

        // Before Android M, permissions are granted at install time, so the check passes at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        else if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // context must be the attached Activity here, since it is cast to one.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                AlertDialog.Builder alertBuilder= new AlertDialog.Builder(context);
                alertBuilder.setCancelable(true);
                alertBuilder.setTitle("Permission necessary");
                alertBuilder.setMessage("Storage permission is necessary to access WhatsApp statuses!!!");
                // The positive button's click goes to StatusImageListPermissionListener with this
                // fragment.
                alertBuilder.setPositiveButton(android.R.string.yes, new StatusImageListPermissionListener(this));
                AlertDialog alert=alertBuilder.create();
                alert.show();
            } else {
                androidx.core.app.ActivityCompat.requestPermissions((Activity) context ,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        786
                );
            }
            // Both the rationale path and the direct request return false, so the caller skips
            // loading until a later check passes.
            return false;
        }

        return true;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("onCreatedilaa","lalllaalalaalala");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 124 is handled; any other code is ignored.
        switch (requestCode) {
            case 124: {
                // READ_EXTERNAL_STORAGE starts as granted and is overwritten only when the results
                // list it, so results that name only other permissions still load the grid.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    loadStatuses();
                    Toast.makeText(getContext(), "onrequestpermissionresult called", Toast.LENGTH_SHORT).show();
                    Log.v("onrequestpermissionreq", "called");

                } else {
                    Toast.makeText(getContext(), "Some Permission is Denied", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
