package app.model;

public class DownloadRecord {
    public String mimeType;
    public String name;
    public String path;
    /**
     * Keeps only name, path and mime (the tenth argument). The other nine arguments are dropped.
     */
    public DownloadRecord(String name, String path, String thumb, String size, String duration, String resolution, String dateTaken, String bucket, String isVideo, String mime, String caption, String date) {
        this.name = name;
        this.path = path;
        this.mimeType = mime;
    }
}
