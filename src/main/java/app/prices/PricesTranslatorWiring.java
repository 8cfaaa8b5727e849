/*
 * Assigns the PriceApi that a PricesTranslator uses as its prices repository.
 */
package app.prices;

import app.api.PriceApi;

import fr.torrolix.catp.ui.prices.PricesTranslator;

public final class PricesTranslatorWiring {
    public static void setCallback(PricesTranslator vm, PriceApi priceApi) {
        vm.pricesRepository = priceApi;
    }
}
