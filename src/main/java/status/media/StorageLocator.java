/*
 * Chooses the root of the storage volume that status files are read from, and lists image or video
 * files in a folder newest first. The constructor reads the storage preference. For a nonzero
 * index it climbs four parents from that volume's app-specific files directory to reach the volume
 * root. It falls back to the primary external root, resetting the preference and showing a toast,
 * when there is only one volume, the index is out of range, a directory is missing, or the root
 * lacks the status folder. listImages and listVideos filter one directory's entries by extension.
 */
package status.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@SuppressLint("WrongConstant")
public class StorageLocator {

    /**
     * This is the primary external root and does not change, unlike storageRoot.
     */
    public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Starts as the primary external root and changes only when a secondary volume's root is
     * found with its status folder.
     */
    public String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public Context context;
    public List<FileItem> items;
    /**
     * This is the parsed storage preference, set to 0 whenever the constructor falls back to
     * internal storage.
     */
    public int storageIndex;

    public StorageLocator(final Context callerContext) {
        context = callerContext;
        int storageIndex = 0;
        try {
            storageIndex = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(callerContext).getString("storage_Preference", "0"));
        } catch(NumberFormatException nfe) {
            System.out.println("Could not parse " + nfe);
        }
        this.storageIndex = storageIndex;
        if (storageIndex > 0) {
            File[] mountedDir = callerContext.getExternalFilesDirs(null);
            boolean isWhatsApp = false;
            // Only one entry means there is only the primary volume, so no secondary root can be
            // chosen.
            if (mountedDir.length == 1) {
                restoreInternalStorage();
            } else {
                // The index must be within the array, and the entry must not be null, because an
                // unavailable volume can yield a null entry. For example, 2 entries accept index 1
                // but reject index 2.
                if (mountedDir.length - 1 >= storageIndex && mountedDir[storageIndex] != null && mountedDir[storageIndex].exists()) {

                    // Four getParent steps turn a path shaped like
                    // volume/Android/data/package/files into the volume root.
                    File packageDir = new File(mountedDir[storageIndex].getParent());
                    if (packageDir.exists()) {
                        File dataDir = new File(packageDir.getParent());
                        if (dataDir.exists()) {
                            File androidDir = new File(dataDir.getParent());
                            if (androidDir.exists()) {
                                File volumeRoot = new File(androidDir.getParent());
                                if (volumeRoot.exists()) {
                                    storageRoot = volumeRoot.getAbsolutePath();
                                    File storageCheck = new File(storageRoot + "/WhatsApp/Media/.Statuses");
                                    // When the folder is missing, the preference and this
                                    // instance go back to internal storage, and isWhatsApp
                                    // blocks a second reset.
                                    if (!storageCheck.exists()) {
                                        restoreInternalStorage();
                                    }
                                    isWhatsApp = true;
                                }
                            }
                        }
                    }

                }
                // This covers every case where the walk did not reach a volume root.
                if(!isWhatsApp){
                    restoreInternalStorage();
                }
            }
        }
    }

    public final void restoreInternalStorage() {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor edit = pref.edit();
        edit.putString("storage_Preference", "0");
        // commit writes the preference synchronously, so later reads of storage_Preference already
        // see "0".
        edit.commit();
        // This instance follows the preference, so its lists read internal storage too.
        storageIndex = 0;
        storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        Toast.makeText(context,"WhatsApp Location changed back to Internal Storage", Toast.LENGTH_LONG).show();

    }


    public final ArrayList<File> listImages(File fileDir) {
        ArrayList<File> files = new ArrayList<>();
        File[] entries = fileDir.listFiles();
        // Sorting is skipped for zero or one entry, because there is nothing to order.
        if (entries != null && entries.length > 1) { // if we have 2 or more files
            Arrays.sort(entries, new Comparator() { // descending sort
                @Override
                public int compare(Object f1, Object f2) {
                    // The arguments are swapped, so files with later modification times come
                    // first.
                    return Long.compare(((File) f2).lastModified(), ((File) f1).lastModified());
                }
            });
        }
        if (entries != null) {
            for (File f : entries) {
                // The extension match is case-sensitive, so a name ending in ".JPG" is left out.
                if (f.getName().endsWith(".jpg") || f.getName().endsWith(".png") || f.getName().endsWith(".jpeg")) {
                    if (!files.contains(f))
                        files.add(f);
                }

            }
        }
        return files;
    }

    public final ArrayList<File> listVideos(File fileDir) {
        ArrayList<File> files = new ArrayList<>();
        File[] entries = fileDir.listFiles();
        if (entries != null && entries.length > 1) { // if we have 2 or more files
            Arrays.sort(entries, new Comparator() { // descending sort
                @Override
                public int compare(Object f1, Object f2) {
                    return Long.compare(((File) f2).lastModified(), ((File) f1).lastModified());
                }
            });
        }
        if (entries != null) {
            for (File f : entries) {
                // .gif files are listed with the videos rather than with the images.
                if (f.getName().endsWith(".mp4") || f.getName().endsWith(".gif")) {
                    if (!files.contains(f))
                        files.add(f);
                }

            }
        }
        return files;
    }
}
