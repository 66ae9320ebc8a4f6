/*
 * Serializable record of a file's date, mime type, name, path and size strings.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatRecord implements Serializable {
    public String date;
    public String mimeType;
    public String name;
    public String path;
    public String size;

    public ChatRecord() {
        new ArrayList<>();
    }
}
