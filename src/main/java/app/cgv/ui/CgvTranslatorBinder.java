/*
 * Injects an InfoApi into a CGVTranslator by assigning its textRepository field directly.
 */
package app.cgv.ui;

import app.repo.InfoApi;
import fr.torrolix.grandlac.ui.cgv.CGVTranslator;

public final class CgvTranslatorBinder {
   public static void bindLegalTexts(CGVTranslator translator, InfoApi api) {
      translator.textRepository = api;
   }
}
