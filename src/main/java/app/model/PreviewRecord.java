package app.model;

public class PreviewRecord {
    public String mimeType;
    public String name;
    public String path;
    public String url;
    public String type;
    /**
     * Keeps name and path (both the image url, the first argument), url (the click target, the
     * second) and mime and type (the browser type, the fourth). thumb, caption and size are
     * dropped.
     */
    public PreviewRecord(String name, String path, String thumb, String mime, String caption, String size) {
        this.path = name;
        this.url = path;
        this.name = name;
        this.mimeType = mime;
        this.type = mime;
    }
    /**
     * mime is the tenth argument here but the fourth in the shorter form.
     */
    public PreviewRecord(String name, String path, String thumb, String size, String duration, String resolution, String dateTaken, String caption, String isVideo, String mime, String date, String status) {
        this.path = name;
        this.url = path;
        this.name = name;
        this.mimeType = mime;
        this.type = mime;
    }

}
