package app.cgv.ui;

import android.content.Context;

import ch.awh_2;

public abstract class CgvState {
   public CgvState() {
   }

   // Used by the subclasses, which pass a null marker.
   public CgvState(awh_2 marker) {
      this();
   }

   /**
    * Carries the Context that CgvFragment dispatches each time its view is created.
    */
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
