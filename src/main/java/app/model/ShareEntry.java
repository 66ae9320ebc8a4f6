package app.model;

public class ShareEntry {
    public String mimeType;
    public String name;
    public String path;
    /**
     * Keeps only path, name and mime (the tenth argument). The other nine arguments are dropped.
     */
    public ShareEntry(String path, String name, String pack, String author, String email, String web, String fb, String insta, String twitter, String mime, String caption, String date) {
        this.path = path;
        this.name = name;
        this.mimeType = mime;
    }
}
