/*
 * Serializable record of one status file: its path, thumbnail, text metadata, a video flag, one
 * string per file extension, a group id and a list of ProfileInfo items. The one-argument
 * constructor sets only path; the long one copies most of its arguments straight into fields.
 */
package app.model;

import app.gallery.ProfileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatusInfo implements Serializable {
    public String path;
    public String thumbnail;
    public String mimeType;
    public String title;
    public String author;
    public String date;
    public String description;
    public String size;
    public String url;
    public String type;
    /**
     * Set from isVideo by the long constructor; false otherwise.
     */
    public boolean video;
    /**
     * extGp, extMp4, extJpg, extJpeg and extPng are stored as passed; nothing here checks or
     * derives them.
     */
    public String extGp;
    public String extMp4;
    public String extJpg;
    public String extJpeg;
    public String extPng;
    public String originalName;
    public String groupId;
    /**
     * Stored by reference, so changes made through the caller's list show here. Serializing needs
     * this list and its ProfileInfo elements to be serializable too.
     */
    public List<ProfileInfo> items;
    /**
     * Multi-select state of the list row; false until the row is picked.
     */
    public boolean selected;

    /**
     * Every other field stays null or false.
     */
    public StatusInfo(String filePath) {
        path = filePath;

    }

    /**
     * id, author, caption, hash, label and imageVersions are accepted but not stored. The author
     * field takes author1, not author. Most arguments are Strings, so a swapped pair still
     * compiles.
     */
    public StatusInfo(String id,
                      String author,
                      String path,
                      String thumbnail,
                      String mimeType,
                      String title,
                      String caption,
                      String author1,
                      String date,
                      String description,
                      String hash,
                      String label,
                      String size,
                      ArrayList<?> imageVersions,
                      String url,
                      String type,
                      boolean isVideo,
                      String extGp,
                      String extMp4,
                      String extJpg,
                      String extJpeg,
                      String extPng,
                      String originalName,
                      String groupId,
                      List<ProfileInfo> items
    ) {

        this.path = path;
        this.thumbnail = thumbnail;
        this.mimeType = mimeType;
        this.title = title;
        this.author = author1;
        this.date = date;
        this.description = description;
        this.size = size;
        this.url = url;
        this.type = type;
        this.video = isVideo;
        this.extGp = extGp;
        this.extMp4 = extMp4;
        this.extJpg = extJpg;
        this.extJpeg = extJpeg;
        this.extPng = extPng;
        this.originalName = originalName;
        this.groupId = groupId;
        this.items = items;
    }

}
