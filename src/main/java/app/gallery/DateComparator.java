package app.gallery;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import app.model.ThumbnailItem;

/**
 * Newest first: compares the second item's date to the first. A date not matching dd/MM/yyyy
 * HH:mm:ss counts as equal.
 */
public class DateComparator implements Comparator {
    public DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    public DateComparator(ImageListFragment.LoadImagesTask sortConfig) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        ThumbnailItem fileInfo = (ThumbnailItem) obj;
        ThumbnailItem fileInfo2 = (ThumbnailItem) obj2;
        try {
            return this.dateFormat.parse(fileInfo2.date).compareTo(this.dateFormat.parse(fileInfo.date));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
