/*
 * Drives the contextual action bar for picking several status files at once, keeping the whole
 * selection in static fields that the gallery fragments also read. The callback reads context,
 * mediaSource, actionMode and selectedPaths, so other code must set them before the mode starts.
 * onCreateActionMode shows or hides Save and Delete from mediaSource and the stored storage
 * preference. Save hands each selected path to StatusSaver, and Delete asks for confirmation and
 * then removes the files from disk. Both end the mode, clear the selection and refresh the
 * fragments' adapters so their item views redraw without selection marks, and onDestroyActionMode
 * repeats that reset when the user leaves the mode another way.
 */
package status.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.vellarex.statusdownloader.R;

import action.SimpleCallback;
import action.StatusAction;
import app.download2.StatusSaver;
import app.gallery.WhatsAppImageFragment;
import app.gallery.StatusImageFragment;
import app.gallery.StatusImageListFragment;
import app.gallery.VideoListFragment;
import app.gallery.WhatsAppBusinessVideoFragment;
import app.gallery.WhatsAppVideoFragment;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class MultiSelectActions {
    /**
     * The running contextual mode. It is null-checked before finish() and set back to null in
     * onDestroyActionMode.
     */
    public static ActionMode actionMode;
    /**
     * Cast to Activity for StatusSaver, so it must be an Activity when Save is tapped. It is also
     * used for the dialog, the toasts and the preference read.
     */
    public static Context context;
    /**
     * Values this class acts on: 1 hides Save; 0 with a nonzero storage preference hides Delete;
     * after a delete, 0, 2 or 3 choose which pair of adapters is refreshed, and any other value
     * refreshes none.
     */
    public static int mediaSource;
    public static boolean selectionActive = false;
    /**
     * File-system paths of the checked items, emptied on Save, on a confirmed Delete and when the
     * mode is destroyed.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Holds the menu from the most recent onCreateActionMode, so it belongs to the latest mode.
     */
    public static Menu menu;

    public static ActionMode.Callback callback = new ActionMode.Callback() {
        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            ArrayList<String> statusList = new ArrayList<>();
            switch (item.getItemId()) {
                case R.id.action_save:
                    // Kind 2 marks a video path ending in .mp4, and every other path is saved as
                    // kind 1.
                    for (int i = 0; i < selectedPaths.size(); i++) {

                        // Kind 2 (video) for .mp4 paths, so videos are saved under Movies as .mp4;
                        // every other path is saved as an image (kind 1).
                        StatusSaver saver = new StatusSaver((Activity) context, StatusAction.DOWNLOAD,
                                selectedPaths.get(i).endsWith(".mp4") ? 2 : 1,
                                (selectedPaths.get(i)).toString(), false, new SimpleCallback() {
                            @Override
                            public void execute() { }
                        });

                    }
                    // The count is read from the selection before it is cleared below, so this
                    // toast must stay ahead of clear().
                    Toast.makeText(context, ""+selectedPaths.size()+" Status saved succesfully", Toast.LENGTH_SHORT).show();
                    if (actionMode != null) {
                        // Finishing the mode leads the framework to call onDestroyActionMode,
                        // which runs the same reset again.
                        actionMode.finish();
                    }
                    selectionActive = false;
                    selectedPaths.clear();
                    // Save refreshes all six adapters whatever mediaSource is. A null adapter
                    // means that fragment has not built its list, so it is skipped.
                    if (WhatsAppImageFragment.statusAdapter != null) {
                        WhatsAppImageFragment.statusAdapter.notifyDataSetChanged();
                    }
                    if (WhatsAppVideoFragment.adapter != null) {
                        WhatsAppVideoFragment.adapter.notifyDataSetChanged();
                    }
                    if (StatusImageFragment.adapter != null) {
                        StatusImageFragment.adapter.notifyDataSetChanged();
                    }
                    if (WhatsAppBusinessVideoFragment.adapter != null) {
                        WhatsAppBusinessVideoFragment.adapter.notifyDataSetChanged();
                    }
                    if (StatusImageListFragment.adapter != null) {
                        StatusImageListFragment.adapter.notifyDataSetChanged();
                    }
                    if (VideoListFragment.galleryAdapter != null) {
                        VideoListFragment.galleryAdapter.notifyDataSetChanged();
                    }

                    return true;

                // The dialog does not block. This case returns true at once, and the deletion runs
                // only in the YES handler, which reads selectedPaths as they are at that moment.
                case R.id.action_delete:
                    try {
                        // This is a one-element array because the anonymous listener cannot assign
                        // a captured local, but it can change an array slot.
                        final int[] deletedCount = {0};
                        new AlertDialog.Builder(context)
                                .setTitle("Delete")
                                .setMessage("Are you sure that you want to permanently delete the selected " + selectedPaths.size() + " item(s)?")
                                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        for (int i = 0; i < selectedPaths.size(); i++) {
                                            File file = new File((selectedPaths.get(i)));
                                            // delete() returns false for a file that is missing or
                                            // cannot be removed, so only real removals are
                                            // counted. For example, 3 selected with 2 removed
                                            // gives "2 Files deleted".
                                            boolean isFileDeleted = file.delete();
                                            Log.v("deletedFile", selectedPaths.get(i));
                                            if (isFileDeleted) {
                                                deletedCount[0] += 1;
                                            }
                                        }
                                        // A count of 0 means nothing was removed, a count of 1
                                        // takes the singular wording, and higher counts take the
                                        // plural.
                                        if (deletedCount[0] == 0) {
                                            Toast.makeText(context, "Something went wrong..please try again!!", Toast.LENGTH_SHORT).show();
                                        } else if (deletedCount[0] == 1) {
                                            Toast.makeText(context, "" + deletedCount[0] + " File deleted succesfully", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(context, "" + deletedCount[0] + " Files deleted succesfully", Toast.LENGTH_SHORT).show();
                                        }
                                        if (actionMode != null) {
                                            actionMode.finish();
                                        }
                                        selectionActive = false;
                                        selectedPaths.clear();
                                        // Only the adapters for the current source are refreshed.
                                        // For example, mediaSource 2 refreshes StatusImageFragment
                                        // and WhatsAppBusinessVideoFragment.
                                        if(mediaSource == 0){
                                            if (WhatsAppImageFragment.statusAdapter != null) {
                                                WhatsAppImageFragment.statusAdapter.notifyDataSetChanged();
                                            }
                                            if (WhatsAppVideoFragment.adapter != null) {
                                                WhatsAppVideoFragment.adapter.notifyDataSetChanged();
                                            }
                                        }else if(mediaSource == 2){
                                            if (StatusImageFragment.adapter != null) {
                                                StatusImageFragment.adapter.notifyDataSetChanged();
                                            }
                                            if (WhatsAppBusinessVideoFragment.adapter != null) {
                                                WhatsAppBusinessVideoFragment.adapter.notifyDataSetChanged();
                                            }
                                        }else if(mediaSource == 3){
                                            if (StatusImageListFragment.adapter != null) {
                                                StatusImageListFragment.adapter.notifyDataSetChanged();
                                            }
                                            if (VideoListFragment.galleryAdapter != null) {
                                                VideoListFragment.galleryAdapter.notifyDataSetChanged();
                                            }
                                        }

                                    }
                                })
                                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    // NO only closes the dialog, so the mode and the selection
                                    // stay as they were.
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }).show();
                    } catch (Exception ignored) {

                    }
                    // This is reached as soon as the dialog is shown. Any exception thrown while
                    // building it is swallowed above, and the click still counts as handled.
                    return true;
                default:
                    // Returning false lets other handlers process menu items this callback does
                    // not know.
                    return false;
            }


        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate contextual menu
            mode.getMenuInflater().inflate(R.menu.menu_multi_select, menu);
            MultiSelectActions.menu = menu;
            MenuItem saveItem = menu.findItem(R.id.action_save);
            // Source 1 never offers Save.
            if(mediaSource == 1) {
                saveItem.setVisible(false);
            }else {
                saveItem.setVisible(true);
            }
            // Stays 0 when the stored preference is not a number.
            int storageIndex = 0;
            try {
                storageIndex = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("storage_Preference", "0"));
            } catch(NumberFormatException nfe) {
                System.out.println("Could not parse " + nfe);
            }
            MenuItem deleteItem = menu.findItem(R.id.action_delete);
            // Delete is hidden only when the list is source 0 and a secondary volume is chosen.
            // For example, index 1 with source 0 hides it, while index 0 or source 2 shows it.
            if(storageIndex == 0 || mediaSource != 0) {
                deleteItem.setVisible(true);
            } else {
                deleteItem.setVisible(false);
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed here.
            return false;
        }

        // called when user exits action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // This also runs after Save and Delete finish the mode, so the mode ends in the same
            // state whichever way it closes.
            actionMode = null;
            selectionActive = false;
            selectedPaths.clear();
            if (WhatsAppImageFragment.statusAdapter != null) {
                WhatsAppImageFragment.statusAdapter.notifyDataSetChanged();
            }
            if (WhatsAppVideoFragment.adapter != null) {
                WhatsAppVideoFragment.adapter.notifyDataSetChanged();
            }
            if (StatusImageFragment.adapter != null) {
                StatusImageFragment.adapter.notifyDataSetChanged();
            }
            if (WhatsAppBusinessVideoFragment.adapter != null) {
                WhatsAppBusinessVideoFragment.adapter.notifyDataSetChanged();
            }
            if (StatusImageListFragment.adapter != null) {
                StatusImageListFragment.adapter.notifyDataSetChanged();
            }
            if (VideoListFragment.galleryAdapter != null) {
                VideoListFragment.galleryAdapter.notifyDataSetChanged();
            }
        }


    };

}
