package app.model;

public class ShareTarget {
    public String mimeType;
    public String name;
    public String path;
    /**
     * Keeps only name, path and mime (the eleventh argument). The other nine arguments are
     * dropped.
     */
    public ShareTarget(String name2, String path2, String thumb, String size2, String date2, String caption2, String sender2, String extra2, String duration, String resolution, String mime, String quality) {
        this.name = name2;
        this.path = path2;
        this.mimeType = mime;
    }
}
