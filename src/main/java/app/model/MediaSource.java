package app.model;

public class MediaSource {
    public String mimeType;
    public String name;
    public String path;
    public String thumb;
    /**
     * Keeps name, path, mime and thumb. probe, fileSize, duration and date are dropped.
     */
    public MediaSource(String name, String path, String probe, String mime, String thumb, int fileSize, int duration, String date) {
        this.name = name;
        this.path = path;
        this.mimeType = mime;
        this.thumb = thumb;
    }
}
