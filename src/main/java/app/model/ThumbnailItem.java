/*
 * Holds a file, its path, name, date and mime type, and a thumbnail bitmap in memory; only path
 * has a constructor.
 */
package app.model;

import android.graphics.Bitmap;

import java.io.File;

public class ThumbnailItem {
    public String date;
    public File file;
    public String mimeType;
    public String name;
    public String path;
    public Bitmap thumbnail;

    public ThumbnailItem() {
    }

    public ThumbnailItem(String path) {
        this.path = path;
    }
}
