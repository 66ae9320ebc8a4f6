package app.list;

import app.model.MediaRecord;

import java.util.Comparator;

public class ThumbComparator implements Comparator {
   // Orders by thumb; a record without one sorts before one with a thumb.
   @Override
   public int compare(Object first, Object second) {
      MediaRecord firstRecord = (MediaRecord)first;
      MediaRecord secondRecord = (MediaRecord)second;
      // A first record with a thumb returns 1 against one without; a first record without a thumb
      // returns -1 against one with a thumb, and 0 against another without.
      return firstRecord != null && firstRecord.thumb != null ? (secondRecord != null && secondRecord.thumb != null ? firstRecord.thumb.compareTo(secondRecord.thumb) : 1) : (secondRecord != null && secondRecord.thumb != null ? -1 : 0);
   }
}
