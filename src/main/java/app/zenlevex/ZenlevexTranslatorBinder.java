/*
 * Hands an origin-destination repository to a translator by writing its odRepository field, which
 * replaces any value set before.
 */
package app.zenlevex;

import app.repo.OriginDestinationApi;

import fr.torrolix.grandlac.ui.zenlevex.ZenlevexTranslator;

public final class ZenlevexTranslatorBinder {

    public static void injectOdRepository(ZenlevexTranslator translator, OriginDestinationApi odRepository) {
        translator.odRepository = odRepository;
    }

}
