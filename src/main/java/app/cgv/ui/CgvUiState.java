/*
 * States that CgvFragment.render() draws: ProgressState shows or hides loading, ContentState holds
 * a message string, and HtmlState holds text loaded into the WebView. Every field is final, so
 * each value stays fixed once built.
 */
package app.cgv.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CgvUiState {
   public CgvUiState() {
   }

   // Used by the subclasses, which pass a null marker.
   public CgvUiState(DefaultConstructorMarker marker) {
      this();
   }

   public static final class ProgressState extends CgvUiState {
      public final boolean isLoading;

      public ProgressState(boolean isLoading) {
         super(null);
         this.isLoading = isLoading;
      }

      public final boolean isLoading() {
         return this.isLoading;
      }
   }

   public static final class HtmlState extends CgvUiState {
      public final String text;

      public HtmlState(String text) {
         super(null);
         this.text = text;
      }

      public final String getText() {
         return this.text;
      }
   }

   public static final class ContentState extends CgvUiState {
      public final String content;

      public ContentState(String content) {
         super(null);
         this.content = content;
      }

      public final String getContent() {
         return this.content;
      }

      // Bit 1 of the mask means the content was omitted and defaults to null.
      public ContentState(String content, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? null : content);
      }

      /**
       * Passes mask 1, which drops the content, so new ContentState().getContent() returns null.
       */
      public ContentState() {
         this(null, 1, null);
      }
   }
}
