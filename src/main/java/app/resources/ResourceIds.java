/*
 * Index constants paired with the attribute id array they point into: each CircleImageView_* int
 * is a position in CircleImageView, so CircleImageView[CircleImageView_civ_border_width], index 2,
 * yields the third id.
 */
package app.resources;

public final class ResourceIds {
   public static final int CircleImageView_civ_border_color;
   public static final int CircleImageView_civ_border_overlay;
   public static final int CircleImageView_civ_border_width;
   public static final int CircleImageView_civ_circle_background_color;
   public static final int[] CircleImageView;

   static {
      CircleImageView_civ_border_color = 0;
      CircleImageView_civ_border_overlay = 1;
      CircleImageView_civ_border_width = 2;
      CircleImageView_civ_circle_background_color = 3;
      CircleImageView = new int[]{2130903224, 2130903225, 2130903226, 2130903227};
   }
}
