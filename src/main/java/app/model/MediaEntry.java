package app.model;

/**
 * A plain holder of mime type, name and path with no constructor logic.
 */
public class MediaEntry {
    public String mimeType;
    public String name;
    public String path;
}
