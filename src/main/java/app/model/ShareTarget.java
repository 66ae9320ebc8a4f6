package app.model;

public class ShareTarget {
    public String mimeType;
    public String name;
    public String path;
    public String link;
    public String screen;
    /**
     * Keeps name and path (both the image url, the first argument), link (the click target, the
     * second) and mime and screen (the screen type, the eleventh). The other nine arguments are
     * dropped.
     */
    public ShareTarget(String name2, String path2, String thumb, String size2, String date2, String caption2, String sender2, String extra2, String duration, String resolution, String mime, String quality) {
        this.name = name2;
        this.path = name2;
        this.link = path2;
        this.mimeType = mime;
        this.screen = mime;
    }
}
