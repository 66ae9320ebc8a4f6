package app.list;

import app.model.MediaRecord;

import java.util.Comparator;

public class NameComparator implements Comparator {
   // Orders by name; a record without a name sorts before a named one.
   @Override
   public int compare(Object first, Object second) {
      MediaRecord firstRecord = (MediaRecord)first;
      MediaRecord secondRecord = (MediaRecord)second;
      // A named first record returns 1 against a nameless second one; a nameless first record
      // returns -1 against a named one, and 0 against another nameless one.
      return firstRecord != null && firstRecord.name != null ? (secondRecord != null && secondRecord.name != null ? firstRecord.name.compareTo(secondRecord.name) : 1) : (secondRecord != null && secondRecord.name != null ? -1 : 0);
   }
}
