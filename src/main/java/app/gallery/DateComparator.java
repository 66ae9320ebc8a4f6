/*
 * Sorts thumbnail items newest first by parsing each item's date string with one shared formatter;
 * a date that fails to parse makes the pair compare as equal.
 */
package app.gallery;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import app.model.ThumbnailItem;

public class DateComparator implements Comparator {
    public DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    public DateComparator(ImageListFragment.LoadImagesTask task) {
    }

    @Override
    public int compare(Object first, Object second) {
        ThumbnailItem firstItem = (ThumbnailItem) first;
        ThumbnailItem secondItem = (ThumbnailItem) second;
        try {
            // Comparing the second date to the first reverses the natural order, so later dates
            // sort earlier.
            return this.dateFormat.parse(secondItem.date).compareTo(this.dateFormat.parse(firstItem.date));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
