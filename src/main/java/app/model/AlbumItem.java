package app.model;

import java.io.Serializable;

/**
 * One child of an album (sidecar) post. AlbumResponseCallback fills the urls, file name, id and
 * date; the unused url of each kind is a single space, not null. All other fields stay null (and
 * selected false) until assigned.
 */
public class AlbumItem implements Serializable {
    public String imageUrl;
    public String videoUrl;
    public String thumbnailUrl;
    public String fileName;
    public String mediaId;
    public String namePart;
    public String albumLabel;
    public String dateText;
    public String caption;
    public String name;
    public boolean selected;

    public AlbumItem() {
    }
}
