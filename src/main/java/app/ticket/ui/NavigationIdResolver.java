/*
 * Maps a menu key string to the id of its drawer item.
 */
package app.ticket.ui;

import fr.cityway.android_v2.citura.R;

public final class NavigationIdResolver {
   // Maps a menu key to its drawer item id; unknown keys fall back to the tickets home.
   public static final int getNavigationId(String name) {
      int navigationId = R.id.navigation_drawer_tickets_home;
      // The switch on hashCode() only narrows the candidates, and equals() confirms the exact key,
      // so a string that merely shares a hash gets the default. A null name throws
      // NullPointerException here. Keys must match exactly, including the underscore in
      // catp_document and catp_profil; my_tickets maps to the same id as the default.
      switch(name.hashCode()) {
         case -1814914274:
            if (name.equals("fr.torrolix.catp_document")) {
               navigationId = R.id.navigation_drawer_tickets_document;
            }
            break;
         case -1299816036:
            if (name.equals("fr.torrolix.catp.voucher")) {
               navigationId = R.id.navigation_drawer_voucher;
            }
            break;
         case -504386305:
            if (name.equals("fr.torrolix.catp_profil")) {
               navigationId = R.id.navigation_drawer_tickets_profil;
            }
            break;
         case -273195610:
            if (name.equals("fr.torrolix.catp.my_tickets")) {
               navigationId = R.id.navigation_drawer_tickets_home;
            }
            break;
         case -1469804497:
            if (name.equals("fr.torrolix.catp.last_buy")) {
               navigationId = R.id.navigation_drawer_tickets_last_purchases;
            }
      }

      return navigationId;
   }
}
