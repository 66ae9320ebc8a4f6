package app.model;

import java.io.Serializable;

/**
 * A serializable record holding only mime type, name and path.
 */
public class LinkRecord implements Serializable {
    public String mimeType;
    public String name;
    public String path;

}
