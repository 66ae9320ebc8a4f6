package app.model;

public class DownloadRecord {
    public String mimeType;
    public String name;
    public String path;
    public String url;
    public String type;
    /**
     * Keeps name and path (both the image url, the first argument), url (the click target, the
     * second) and mime and type (the browser type, the tenth). The other nine arguments are
     * dropped.
     */
    public DownloadRecord(String name, String path, String thumb, String size, String duration, String resolution, String dateTaken, String bucket, String isVideo, String mime, String caption, String date) {
        this.name = name;
        this.path = name;
        this.url = path;
        this.mimeType = mime;
        this.type = mime;
    }
}
