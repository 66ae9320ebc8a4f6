package app.list;

import app.model.ParcelableStatus;

import java.util.Comparator;

public class HashComparator implements Comparator {
   // Orders by hash; a status without one sorts before one with a hash.
   @Override
   public int compare(Object first, Object second) {
      ParcelableStatus firstStatus = (ParcelableStatus)first;
      ParcelableStatus secondStatus = (ParcelableStatus)second;
      // A first status with a hash returns 1 against one without; a first status without a hash
      // returns -1 against one with a hash, and 0 against another without.
      return firstStatus != null && firstStatus.hash != null ? (secondStatus != null && secondStatus.hash != null ? firstStatus.hash.compareTo(secondStatus.hash) : 1) : (secondStatus != null && secondStatus.hash != null ? -1 : 0);
   }
}
