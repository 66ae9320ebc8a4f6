/*
 * Wraps one file path; an empty path marks a placeholder grid row.
 */
package app.model;

public class FileItem {
    public String path;

    public FileItem() {
    }

    public FileItem(String path) {
        this.path = path;
    }
}
