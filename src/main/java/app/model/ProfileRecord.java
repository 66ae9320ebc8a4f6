/*
 * Serializable record of a file's date, mime type, name and path strings.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileRecord implements Serializable {
    public String date;
    public String mimeType;
    public String name;
    public String path;

    public ProfileRecord() {
        new ArrayList<>();
    }
}
