package app.gallery;

import java.io.Serializable;

/**
 * Plain serializable record. The constructor stores p_id in id and p_url in url.
 */
public class PostInfo implements Serializable
{
    public String name;
    public String path;
    public String date;
    public String id;
    public String url;

    public PostInfo(String name, String path, String date,String p_id,String p_url) {
        this.name = name;
        this.path = path;
        this.date = date;
        this.id = p_id;
        this.url = p_url;
    }
}
