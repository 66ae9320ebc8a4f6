/*
 * Serializable record of a file's date, mime type, name, path and size, plus imageUrl, pk,
 * username, fullName and time strings.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupRecord implements Serializable {
    public String date;
    public String mimeType;
    public String name;
    public String path;
    public String size;
    public String imageUrl;
    public String pk;
    public String username;
    public String fullName;
    public String time;

    public GroupRecord() {
        new ArrayList<>();
    }
}
