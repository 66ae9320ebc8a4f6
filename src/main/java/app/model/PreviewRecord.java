package app.model;

public class PreviewRecord {
    public String mimeType;
    public String name;
    public String path;
    /**
     * Keeps only name, path and mime. thumb, caption and size are dropped.
     */
    public PreviewRecord(String name, String path, String thumb, String mime, String caption, String size) {
        this.path = path;
        this.name = name;
        this.mimeType = mime;
    }
    /**
     * mime is the tenth argument here but the fourth in the shorter form.
     */
    public PreviewRecord(String name, String path, String thumb, String size, String duration, String resolution, String dateTaken, String caption, String isVideo, String mime, String date, String status) {
        this.path = path;
        this.name = name;
        this.mimeType = mime;
    }

}
