/*
 * Small helpers on Context and View that read the system status bar height and set a view's
 * visibility.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public final class ViewExtensionsKt {
   public static final int getStatusBarHeight(Context $this$getStatusBarHeight) {
      Resources resources = $this$getStatusBarHeight.getResources();
      // getIdentifier returns 0 when the platform has no such dimension, and the height then falls
      // back to 0.
      int id = resources.getIdentifier("status_bar_height", "dimen", "android");
      int height = id > 0 ? $this$getStatusBarHeight.getResources().getDimensionPixelSize(id) : 0;
      return height;
   }

   /**
    * INVISIBLE hides the view but keeps its space in the layout.
    */
   public static final void appliesInvisible(View $this$appliesInvisible) {
      $this$appliesInvisible.setVisibility(View.INVISIBLE);
   }

   /**
    * GONE hides the view and also removes its space from the layout.
    */
   public static final void appliesGone(View $this$appliesGone) {
      $this$appliesGone.setVisibility(View.GONE);
   }

   public static final void appliesVisible(View $this$appliesVisible) {
      $this$appliesVisible.setVisibility(View.VISIBLE);
   }
}
