/*
 * Concrete builder that fixes the self type and passes its activity up to BaseBuilder.
 */
package app.base;

import android.app.Activity;

public class ActivityBuilder extends BaseBuilder<ActivityBuilder> {
   public ActivityBuilder(Activity activity) {
      super(activity);
   }
}
