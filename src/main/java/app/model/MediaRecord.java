package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A serializable file record. Only path can be set through a constructor; the other fields (thumb
 * included) stay null until assigned.
 */
public class MediaRecord implements Serializable {
    public String caption;
    public String date;
    public String extra;
    public String mimeType;
    public String name;
    public String size;
    public String path;
    public String thumb;

    public MediaRecord() {
        new ArrayList<>();
    }

    public MediaRecord(String path) {
        new ArrayList<>();
        this.path = path;
    }
}
