package app.gallery;

import java.io.Serializable;

/**
 * Plain serializable record. The constructor stores every argument in the field named alike.
 */
public class PostInfo implements Serializable
{
    public String name;
    public String path;
    public String date;
    public String id;
    public String url;

    public PostInfo(String name, String path, String date,String id,String url) {
        this.name = name;
        this.path = path;
        this.date = date;
        this.id = id;
        this.url = url;
    }
}
