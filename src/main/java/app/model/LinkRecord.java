package app.model;

import java.io.Serializable;

/**
 * A serializable highlight record: mime type, name and path, plus the highlight's id, cover image
 * and title as the highlight list reads them.
 */
public class LinkRecord implements Serializable {
    public String mimeType;
    public String name;
    public String path;
    public String id;
    public String profileCover;
    public String title;

}
