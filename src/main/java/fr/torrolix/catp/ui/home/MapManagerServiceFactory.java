/*
 * Supplies a new, empty CompositeDisposable as the Kotlin lazy initializer behind MapManager's
 * disposable field.
 */
package fr.torrolix.catp.ui.home;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazy initializer for the map manager's disposables.
public final class MapManagerServiceFactory extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
   /**
    * One stateless shared instance; each MapManager's lazy still gets its own composite because
    * invoke creates a new one.
    */
   public static final MapManagerServiceFactory INSTANCE = new MapManagerServiceFactory();

   @Override
   public final CompositeDisposable invoke() {
      return new CompositeDisposable();
   }

   public MapManagerServiceFactory() {
      // Arity 0 matches Function0's no-argument invoke.
      super(0);
   }
}
