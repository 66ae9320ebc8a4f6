/*
 * Covers how StorageLocator lists media in a folder and how it handles a stored storage choice it
 * cannot use. Files get fixed modification times, so sorting and filtering by extension can be
 * checked exactly. The second test writes the preference before building the locator, because the
 * constructor reads it and rewrites it.
 */
package status.media;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageLocatorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each file gets one byte so it is not empty, then its modification time in epoch
     * milliseconds.
     */
    private File file(String name, long modified) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), new byte[] {1});
        f.setLastModified(modified);
        return f;
    }

    private static List<String> names(ArrayList<File> files) {
        List<String> out = new ArrayList<>();
        for (File f : files) out.add(f.getName());
        return out;
    }

    @Test
    public void listsImagesAndVideosNewestFirst() throws Exception {
        file("old.jpg", 1_000_000L);
        file("new.png", 3_000_000L);
        file("mid.jpeg", 2_000_000L);
        file("clip.mp4", 2_500_000L);
        file("anim.gif", 500_000L);
        file("notes.txt", 4_000_000L);
        StorageLocator locator = new StorageLocator(RuntimeEnvironment.getApplication());
        // Only jpg, jpeg and png count as images, newest first: 3,000,000 before 2,000,000 before
        // 1,000,000. The txt, mp4 and gif files are left out.
        assertEquals(Arrays.asList("new.png", "mid.jpeg", "old.jpg"), names(locator.listImages(tmp.getRoot())));
        // The GIF is listed with the videos, after clip.mp4 because it is older (500,000 against
        // 2,500,000).
        assertEquals(Arrays.asList("clip.mp4", "anim.gif"), names(locator.listVideos(tmp.getRoot())));
        // A folder that does not exist gives an empty list rather than an exception.
        assertEquals(0, locator.listImages(new File(tmp.getRoot(), "missing")).size());
    }

    @Test
    public void unusableVolumeGoesBackToInternalStorage() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so the constructor sees volume 3, which this test environment
        // cannot supply.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("storage_Preference", "3").commit();
        StorageLocator locator = new StorageLocator(context);
        // The constructor falls back to choice 0 and stores it, and its root becomes the external
        // storage directory.
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(context).getString("storage_Preference", null));
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), locator.storageRoot);
    }
}
