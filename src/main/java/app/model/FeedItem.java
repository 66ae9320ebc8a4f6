package app.model;

import java.io.Serializable;

/**
 * One saved-feed grid entry. An empty label marks an ad placeholder row. Every field is a String
 * as the feed JSON gives it (position included); all stay null, and selected false, until
 * assigned.
 */
public class FeedItem implements Serializable {
    public String label;
    public String thumbnail;
    public String path;
    public String url;
    public String caption;
    public String mediaType;
    public String mimeType;
    public String date;
    public String author;
    public String title;
    public String name;
    public String key;
    public String extra;
    public String description;
    public String hash;
    public String favorite;
    public String position;
    public boolean selected;

    public FeedItem() {
    }
}
