package app.model;

public class MediaSource {
    public String mimeType;
    public String name;
    public String path;
    public String thumb;
    public String url;
    public String type;
    public String action;
    /**
     * Keeps name and path (both the image url), url (the click target), mime and type (the browser
     * type) and thumb and action (the screen to open). probe, fileSize, duration and date are
     * dropped.
     */
    public MediaSource(String name, String path, String probe, String mime, String thumb, int fileSize, int duration, String date) {
        this.name = name;
        this.path = name;
        this.url = path;
        this.mimeType = mime;
        this.type = mime;
        this.thumb = thumb;
        this.action = thumb;
    }
}
