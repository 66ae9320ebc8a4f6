package app.list;

import app.model.MediaRecord;

import java.util.Comparator;

public class LabelComparator implements Comparator {
   // Orders by name; a record without a name compares equal to anything.
   @Override
   public int compare(Object first, Object second) {
      MediaRecord firstRecord = (MediaRecord)first;
      MediaRecord secondRecord = (MediaRecord)second;
      // A named first record returns 1 against a nameless second one; a nameless first record
      // always returns 0.
      return firstRecord != null && firstRecord.name != null ? (secondRecord != null && secondRecord.name != null ? firstRecord.name.compareTo(secondRecord.name) : 1) : (firstRecord != null && firstRecord.name != null ? -1 : 0);
   }
}
