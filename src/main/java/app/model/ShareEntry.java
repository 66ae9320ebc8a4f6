package app.model;

public class ShareEntry {
    public String mimeType;
    public String name;
    public String path;
    public String url;
    public String type;
    /**
     * Keeps path (the image url), name and url (the click target, the second argument) and mime and
     * type (the browser type, the tenth). The other nine arguments are dropped.
     */
    public ShareEntry(String path, String name, String pack, String author, String email, String web, String fb, String insta, String twitter, String mime, String caption, String date) {
        this.path = path;
        this.name = name;
        this.url = name;
        this.mimeType = mime;
        this.type = mime;
    }
}
