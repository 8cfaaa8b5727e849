package app.api;

public interface PriceApi {
    of.e_2<java.util.List<fr.torrolix.catp.repo.model.Price>> getPrices();

    /**
     * Price details are looked up by a string id.
     */
    of.e_2<java.util.List<fr.torrolix.catp.repo.model.PriceDetails>> getPriceDetails(
    java.lang.String id);
}
