package app.repo;

import android.content.SharedPreferences;

import application.MainApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import qg.a_2;
import qg.awg_2;
import qg.i_2;

/**
 * The total is stored under the key "count" and each tag under its own id in one preferences file,
 * so a tag id of "count" would overwrite the total.
 */
public final class PreferencesTagCounter implements TagCounter {
   public final String preferenceId;
   public final awg_2 preferences$delegate;

   static {
      new Companion(null);
   }

   public PreferencesTagCounter(String preferenceId) {
      Intrinsics.checkNotNullParameter(preferenceId, "preferenceId");
      this.preferenceId = preferenceId;
      // Opens the shared preferences lazily on first access
      final class PreferencesInitializer extends Lambda<SharedPreferences> implements bh.awb_2<SharedPreferences> {
         @Override
         public final SharedPreferences awb() {
            // The application context keeps the file independent of any activity.
            return MainApplication.getContext().getApplicationContext().getSharedPreferences(PreferencesTagCounter.getPreferenceId(PreferencesTagCounter.this), 0);
         }

         public PreferencesInitializer() {
            super(0);
         }
      }
      this.preferences$delegate = a_2.awb(new PreferencesInitializer());
   }

   // Stores the current total count under the given tag
   @Override
   public void saveCount(String tagId) {
      // Copies the current total into the tag's key; an absent total saves 0. Example: a total of
      // 5 makes getTagCount(tagId) return 5.
      Intrinsics.checkNotNullParameter(tagId, "tagId");
      SharedPreferences preferences = this.getPreferences();
      Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
      synchronized (preferences) {
         long totalCount = this.getPreferences().getLong("count", 0L);
         // apply() updates memory at once and writes to disk in the background.
         this.getPreferences().edit().putLong(tagId, totalCount).apply();
         i_2 unit = i_2.awb;
      }
   }

   @Override
   public long getTagCount(String tagId) {
      Intrinsics.checkNotNullParameter(tagId, "tagId");
      SharedPreferences preferences = this.getPreferences();
      Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
      long tagCount;
      synchronized (preferences) {
         // -1 marks a tag that was never saved, distinct from a saved count of 0.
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
         this.getPreferences().edit().putLong(tagId, count).apply();
         i_2 unit = i_2.awb;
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
