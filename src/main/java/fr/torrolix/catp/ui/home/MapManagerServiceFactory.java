package fr.torrolix.catp.ui.home;

import disposables.DisposableBag;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazy initializer for the map manager's disposables.
public final class MapManagerServiceFactory extends Lambda<DisposableBag> implements Function0<DisposableBag> {
   /**
    * Stateless shared instance. Each invoke() makes a new bag, and each manager's Lazy calls it
    * once.
    */
   public static final MapManagerServiceFactory INSTANCE = new MapManagerServiceFactory();

   @Override
   public final DisposableBag invoke() {
      return new DisposableBag();
   }

   public MapManagerServiceFactory() {
      super(0);
   }
}
