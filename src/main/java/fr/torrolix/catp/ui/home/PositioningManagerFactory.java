/*
 * Serves as the Kotlin lazy initializer that hands MapManager the HERE PositioningManager
 * singleton.
 */
package fr.torrolix.catp.ui.home;

import com.here.android.mpa.common.PositioningManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Lazy initializer for the positioning manager.
public final class PositioningManagerFactory extends Lambda<PositioningManager> implements Function0<PositioningManager> {
   public static final PositioningManagerFactory INSTANCE = new PositioningManagerFactory();

   /**
    * Returns getInstance() on each call; MapManager's lazy calls it once and caches the result.
    */
   @Override
   public final PositioningManager invoke() {
      PositioningManager manager = PositioningManager.getInstance();
      return manager;
   }

   public PositioningManagerFactory() {
      // Arity 0 for a no-argument Function0.
      super(0);
   }
}
