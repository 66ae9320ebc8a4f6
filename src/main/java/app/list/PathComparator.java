package app.list;

import app.model.MediaRecord;

import java.util.Comparator;

public class PathComparator implements Comparator {
   // Orders by thumb; a record without one compares equal to anything.
   @Override
   public int compare(Object first, Object second) {
      MediaRecord firstRecord = (MediaRecord)first;
      MediaRecord secondRecord = (MediaRecord)second;
      // A first record with a thumb returns 1 against one without; a first record without a thumb
      // always returns 0.
      return firstRecord != null && firstRecord.thumb != null ? (secondRecord != null && secondRecord.thumb != null ? firstRecord.thumb.compareTo(secondRecord.thumb) : 1) : (firstRecord != null && firstRecord.thumb != null ? -1 : 0);
   }
}
