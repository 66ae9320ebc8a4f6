package app.model;

/**
 * A plain holder of mime type, name, path and the variant's url, with no constructor logic.
 */
public class MediaEntry {
    public String mimeType;
    public String name;
    public String path;
    public String url;
}
