/*
 * Counts events in a private SharedPreferences file named by preferenceId: a running total lives
 * under the key "count", and each tag key holds a snapshot of that total taken by saveCount or a
 * value set directly by setTagCount. The file is opened lazily on the first getPreferences call,
 * and every reader and writer locks on that SharedPreferences object, so the read-then-write in
 * increment cannot interleave with other calls of this class on it. For example, after three
 * increments saveCount("a") stores 3 under "a", while getTagCount("b") returns -1 for a tag never
 * stored.
 */
package app.repo;

import android.content.SharedPreferences;

import app.resources3.ContextHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreferencesTagCounter implements TagCounter {
   public final String preferenceId;
   public final Lazy<SharedPreferences> preferences$delegate;

   static {
      new Companion(null);
   }

   public PreferencesTagCounter(String preferenceId) {
      Intrinsics.checkNotNullParameter(preferenceId, "preferenceId");
      this.preferenceId = preferenceId;
      // Opens the shared preferences lazily on first access
      final class PreferencesInitializer extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
         @Override
         public final SharedPreferences invoke() {
            // Runs once, on the first read of the lazy delegate; mode 0 is Context.MODE_PRIVATE.
            return ContextHelper.getAppContext().getApplicationContext().getSharedPreferences(PreferencesTagCounter.getPreferenceId(PreferencesTagCounter.this), 0);
         }

         public PreferencesInitializer() {
            super(0);
         }
      }
      // LazyKt.lazy defaults to synchronized initialization, so concurrent first calls open the
      // file only once.
      this.preferences$delegate = LazyKt.lazy(new PreferencesInitializer());
   }

   // Stores the current total count under the given tag
   @Override
   public void saveCount(String tagId) {
      Intrinsics.checkNotNullParameter(tagId, "tagId");
      SharedPreferences preferences = this.getPreferences();
      Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
      synchronized (preferences) {
         // A missing total reads as 0, so saving a tag before any increment stores 0; a tagId of
         // "count" would overwrite the total itself.
         long totalCount = this.getPreferences().getLong("count", 0L);
         this.getPreferences().edit().putLong(tagId, totalCount).apply();
         Unit unit = Unit.INSTANCE;
      }
   }

   @Override
   public long getTagCount(String tagId) {
      Intrinsics.checkNotNullParameter(tagId, "tagId");
      SharedPreferences preferences = this.getPreferences();
      Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
      long tagCount;
      synchronized (preferences) {
         // -1 marks a tag that was never stored, keeping it distinct from a stored total of 0.
         tagCount = this.getPreferences().getLong(tagId, -1L);
      }
      return tagCount;
   }

   @Override
   public long getCount() {
      SharedPreferences preferences = this.getPreferences();
      Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
      long count;
      synchronized (preferences) {
         count = this.getPreferences().getLong("count", 0L);
      }
      return count;
   }

   @Override
   public void setTagCount(String tagId, long count) {
      Intrinsics.checkNotNullParameter(tagId, "tagId");
      SharedPreferences preferences = this.getPreferences();
      Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
      synchronized (preferences) {
         // Any value is accepted, including one larger than the current total.
         this.getPreferences().edit().putLong(tagId, count).apply();
         Unit unit = Unit.INSTANCE;
      }
   }

   @Override
   public void increment() {
      SharedPreferences preferences = this.getPreferences();
      synchronized (preferences) {
         // apply updates the in-memory values at once and writes to disk in the background, so the
         // next read under the lock already sees the new total; at Long.MAX_VALUE the addition
         // wraps to Long.MIN_VALUE.
         preferences.edit().putLong("count", preferences.getLong("count", 0L) + 1L).apply();
      }
   }

   public final SharedPreferences getPreferences() {
      return (SharedPreferences)this.preferences$delegate.getValue();
   }

   public static final String getPreferenceId(PreferencesTagCounter $this) {
      return $this.preferenceId;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
