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
    public ShareTarget(String name, String path, String thumb, String size, String date, String caption, String sender, String extra, String duration, String resolution, String mime, String quality) {
        this.name = name;
        this.path = name;
        this.link = path;
        this.mimeType = mime;
        this.screen = mime;
    }
}
