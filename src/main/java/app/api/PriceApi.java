/*
 * Reactive contract for the list of prices, and for the price details under one id.
 */
package app.api;

public interface PriceApi {
    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.Price>> getPrices();

    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.PriceDetails>> getPriceDetails(
    java.lang.String id);
}
