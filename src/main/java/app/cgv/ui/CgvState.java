/*
 * Events CgvFragment sends to its translator; ContextReady hands over the fragment's Context from
 * onViewCreated.
 */
package app.cgv.ui;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CgvState {
   public CgvState() {
   }

   // Used by the subclasses, which pass a null marker.
   public CgvState(DefaultConstructorMarker marker) {
      this();
   }

   public static final class ContextReady extends CgvState {
      public final Context context;

      public ContextReady(Context context) {
         super(null);
         this.context = context;
      }

      public final Context getContext() {
         return this.context;
      }
   }
}
