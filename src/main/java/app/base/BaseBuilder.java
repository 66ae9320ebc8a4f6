/*
 * Abstract self-typed builder base; its constructor accepts an Activity but keeps nothing from it.
 */
package app.base;

import android.app.Activity;

import java.util.WeakHashMap;

public abstract class BaseBuilder<T extends BaseBuilder<T>> {
   static {
      Class intType = Integer.TYPE;
      Class longType = Long.TYPE;
      new WeakHashMap();
   }

   public BaseBuilder(Activity activity) {
   }
}
